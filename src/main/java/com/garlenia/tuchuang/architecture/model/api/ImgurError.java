/*
 * Marker type with no members; ImgurErrorAdapter returns its implementations for parsed error
 * bodies.
 */
package com.garlenia.tuchuang.architecture.model.api;

public interface ImgurError {
}
