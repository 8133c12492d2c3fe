/*
 * Hook that PayDialog calls when the user confirms a priced order.
 */
package com.seltarel.pay.cyxz.widget;

public interface MarkClickOkInterface {
    void clickOk();
}
