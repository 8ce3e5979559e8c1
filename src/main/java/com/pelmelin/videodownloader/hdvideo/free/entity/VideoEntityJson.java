/*
 * Holds a quality label and a URL as two public, mutable string fields.
 */
package com.pelmelin.videodownloader.hdvideo.free.entity;

public class VideoEntityJson {

    public String quality;
    public String url;
}
