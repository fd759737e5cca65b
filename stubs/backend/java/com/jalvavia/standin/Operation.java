// Stand-in of the company backend for local runs and tests: one server operation.
package com.jalvavia.standin;

/**
 * One operation of the backend, registered with BackendServer under its MessageType (and
 * optionally its N). It does its work on the request and the in-memory data and answers a Reply.
 */
public interface Operation {

    Reply handle(Request request);
}
