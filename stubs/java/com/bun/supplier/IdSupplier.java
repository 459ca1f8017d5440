// Stand-in for the MSA advertising identifier SDK's IdSupplier (not served): the device's identifiers.
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
