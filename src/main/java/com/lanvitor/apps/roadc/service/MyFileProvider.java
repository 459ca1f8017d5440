/*
 * Subclasses FileProvider, adding no behaviour, to give a separate provider class.
 */
package com.lanvitor.apps.roadc.service;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
