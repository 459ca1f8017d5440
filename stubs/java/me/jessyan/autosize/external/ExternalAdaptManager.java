// Stand-in for AndroidAutoSize's me.jessyan.autosize.external.ExternalAdaptManager: rules for classes of
// other libraries. The app registers none, so it holds none.
package me.jessyan.autosize.external;

public class ExternalAdaptManager {
}
