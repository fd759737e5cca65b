package com.jalvavia.mobile.eventbus.WAIE;

/**
 * Event type of the WAIE menu. It carries no data.
 */
public class WAIEMenuEvent {
}
