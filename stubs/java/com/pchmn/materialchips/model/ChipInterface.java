// Stand-in for ChipInterface of com.pchmn.materialchips (not served), plain, for local runs and tests.
package com.pchmn.materialchips.model;

public interface ChipInterface {
    Object getId();
}
