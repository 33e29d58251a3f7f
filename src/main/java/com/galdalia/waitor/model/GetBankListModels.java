package com.galdalia.waitor.model;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * A bank that a withdrawal card can belong to; shown by its name in the bank picker.
 */
public class GetBankListModels implements IPickerViewData {

    private String bankName;

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    @Override
    public String getPickerViewText() {
        // Null until setBankName is called.
        return bankName;
    }
}
