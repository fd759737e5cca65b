/*
 * Four constants; ordinal() and values() follow the declared order below.
 */
package com.jalvavia.mobile.data.model;

public enum State {
    DIVISION,
    BRANCH,
    DEPARTMANT,
    OPERATION
}
