/*
 * Maps a TransactionResult XML element through Simple XML. With strict = false, extra elements are
 * ignored, but Response and Result must be present because @Element defaults to required.
 */
package com.jalvavia.mobile.data.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "TransactionResult", strict = false)
public class TransactionResult {

    @Element(name = "Response")
    private String Response;

    @Element(name = "Result")
    private int Result;

    public int getResult() {
        return Result;
    }

    public void setResult(int result) {
        Result = result;
    }

    public String getResponse() {
        return Response;
    }

    public void setResponse(String response) {
        Response = response;
    }
}
