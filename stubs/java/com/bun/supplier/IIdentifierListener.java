// Stand-in for the MSA advertising identifier SDK's IIdentifierListener (not served): gets the identifiers.
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
