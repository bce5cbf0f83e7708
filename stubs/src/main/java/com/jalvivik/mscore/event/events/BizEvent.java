// Stand-in for the maker's framework com.jalvivik.mscore (served nowhere): only the members this project calls.
package com.jalvivik.mscore.event.events;

/**
 * A business operation event; its class name is the channel it travels on, its body a BizInfoDTO.
 */
public class BizEvent {
}
