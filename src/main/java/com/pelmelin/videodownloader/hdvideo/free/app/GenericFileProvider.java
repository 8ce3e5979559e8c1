/*
 * Subclasses FileProvider without adding or overriding anything, so it behaves as its parent.
 */
package com.pelmelin.videodownloader.hdvideo.free.app;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {

}
