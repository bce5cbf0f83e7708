// Stand-in for the maker's framework com.jalvivik.mscore (served nowhere): only the members this project calls.
package com.jalvivik.mscore.event;

/**
 * Takes the events whose class name it supports, each as its JSON message body.
 */
public interface JalvivikEventListener {

    void onMessage(String jsonMessage);

    boolean support(String eventClassName);
}
