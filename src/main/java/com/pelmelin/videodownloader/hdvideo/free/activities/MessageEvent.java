package com.pelmelin.videodownloader.hdvideo.free.activities;

/** Posted on EventBus while VideosActivity's pager scrolls: a playing video should pause. */
public class MessageEvent {
}
