// Stand-in for the maker's framework com.jalvivik.mscore (served nowhere): only the members this project calls.
package com.jalvivik.mscore.event.events;

/**
 * A request record event; its class name is the channel it travels on, its body a RequestInfoDTO.
 */
public class ErrorEvent {
}
