package com.network.request.base.callback;

/**
 * Marker type of a request callback; callers hand none (null) where a request needs no reply.
 */
public interface RequestCallback {
}
