/*
 * Interface with no methods; AbstractVideoSummaryEngine implements it alongside extending Base.
 */
package com.midetec.video.algorithm.vse;

public interface VideoSummaryEngine {

}
