/* Stand-in for MaterialChipsInput's ChipInterface (see com.pchmn.materialchips.ChipsInput). */
package com.pchmn.materialchips.model;

public interface ChipInterface {
    String getLabel();

    String getInfo();
}
