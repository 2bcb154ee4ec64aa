/* Stand-in for MaterialChipsInput's Chip (see com.pchmn.materialchips.ChipsInput). */
package com.pchmn.materialchips.model;

/**
 * Has no id or avatar, which the library's chip also carries.
 */
public class Chip implements ChipInterface {
    private final String label;
    private final String info;

    public Chip(String label, String info) {
        this.label = label;
        this.info = info;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getInfo() {
        return info;
    }
}
