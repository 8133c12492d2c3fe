/*
 * Shows a confirmation dialog for one pay point and turns the user's choice into a PayCallback
 * result. The constructor only stores its arguments. When the dialog is first created, onCreate
 * inflates the layout and initView does the rest: it fetches the OrderInfo from CyxzPayInfo, picks
 * the artwork for the pay point and wires the two buttons. Confirming a priced order notifies
 * MarkClickOkInterface and then hands the order to Buffett.pay; confirming an order priced at zero
 * or less reports result code 0 directly. Cancelling or pressing back reports code -3, and each of
 * these paths ends by dismissing the dialog.
 */
package com.seltarel.pay.cyxz.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.seltarel.pay.cyxz.CyxzPayInfo;
import com.seltarel.pay.cyxz.GamePay;
import com.seltarel.pay.cyxz.R;
import com.taltaren.buffett.Buffett;
import com.taltaren.buffett.OrderInfo;
import com.taltaren.buffett.OrderResultInfo;
import com.taltaren.buffett.PayCallback;

public class PayDialog extends Dialog {

    private Buffett buffett;
    private Activity activity;
    /**
     * Picks the artwork in initView and, together with sequence and orderId, identifies the order
     * fetched from CyxzPayInfo.
     */
    private int payPoint;
    private String orderId;
    private String sequence;

    /**
     * Gets the result directly on the cancel and zero-price paths; on the priced path it is passed
     * to Buffett.pay, which reports the outcome.
     */
    private PayCallback callback;

    private RelativeLayout payBg; // 支付背景
    private ImageView payTitle; // 支付标题
    private ImageView payTip1; // 商品介绍
    private ImageView payTip2; // 支付介绍

    /**
     * Called only on the priced confirm path, just before Buffett.pay.
     */
    private MarkClickOkInterface markClickOkInterface;

    /**
     * Nothing is looked up here, so CyxzPayInfo and GamePay state is read when the dialog is first
     * created, not when it is constructed.
     */
    public PayDialog(Activity context, Buffett buffett, int payPoint, String sequence, String orderId, MarkClickOkInterface markClickOkInterface, PayCallback callback) {
        super(context, R.style.dialog_game_style);

        this.activity = context;
        this.buffett = buffett;
        this.payPoint = payPoint;
        this.sequence = sequence;
        this.orderId = orderId;

        this.callback = callback;
        this.markClickOkInterface = markClickOkInterface;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because the findViewById lookups there depend on
        // it and the background calls on their results would fail without it.
        setContentView(R.layout.dialog_pay);

        initView();
    }

    private void initView() {
        // Fetched once; the confirm listener below reads the price from this same object.
        final OrderInfo orderInfo = CyxzPayInfo.getInstance().getOrderInfo(payPoint, sequence, orderId);

        payTip1 = findViewById(R.id.pay_tip1);
        payTip2 = findViewById(R.id.pay_tip2);
        payTitle = findViewById(R.id.pay_title);
        payBg = findViewById(R.id.pay_bg);

        // When GamePay reports not open, the background becomes the sky drawable; otherwise the
        // layout's own background is kept.
        if (!GamePay.getInstance().getOpen()) {
            payBg.setBackgroundResource(R.drawable.pay_bg_sky);
        }

        // Pay points 1 to 18 each set their own goods tip, while the pay-info tip and title are
        // often shared; for example, 14 to 18 all reuse pay_tip_payinfo_4 and pay_title_4. Any
        // other value falls to default and keeps the layout's drawables, but the buttons still
        // work on the fetched order.
        switch (payPoint) {
            case 1:
                payTip1.setBackgroundResource(R.drawable.pay_tip_goods_1);
                payTip2.setBackgroundResource(R.drawable.pay_tip_payinfo_1);
                payTitle.setBackgroundResource(R.drawable.pay_title_1);
                break;
            case 2:
                payTip1.setBackgroundResource(R.drawable.pay_tip_goods_2);
                payTip2.setBackgroundResource(R.drawable.pay_tip_payinfo_1);
                payTitle.setBackgroundResource(R.drawable.pay_title_1);
                break;
            case 3:
                payTip1.setBackgroundResource(R.drawable.pay_tip_goods_3);
                payTip2.setBackgroundResource(R.drawable.pay_tip_payinfo_1);
                payTitle.setBackgroundResource(R.drawable.pay_title_1);
                break;
            case 4:
                payTip1.setBackgroundResource(R.drawable.pay_tip_goods_4);
                payTip2.setBackgroundResource(R.drawable.pay_tip_payinfo_4);
                payTitle.setBackgroundResource(R.drawable.pay_title_4);
                break;
            case 5:
                payTip1.setBackgroundResource(R.drawable.pay_tip_goods_5);
                payTip2.setBackgroundResource(R.drawable.pay_tip_payinfo_5);
                payTitle.setBackgroundResource(R.drawable.pay_title_5);
                break;
            case 6:
                payTip1.setBackgroundResource(R.drawable.pay_tip_goods_6);
                payTip2.setBackgroundResource(R.drawable.pay_tip_payinfo_1);
                payTitle.setBackgroundResource(R.drawable.pay_title_6);
                break;
            case 7:
                payTip1.setBackgroundResource(R.drawable.pay_tip_goods_7);
                payTip2.setBackgroundResource(R.drawable.pay_tip_payinfo_7);
                payTitle.setBackgroundResource(R.drawable.pay_title_7);
                break;
            case 8:
                payTip1.setBackgroundResource(R.drawable.pay_tip_goods_8);
                payTip2.setBackgroundResource(R.drawable.pay_tip_payinfo_7);
                payTitle.setBackgroundResource(R.drawable.pay_title_8);
                break;
            case 9:
                payTip1.setBackgroundResource(R.drawable.pay_tip_goods_9);
                payTip2.setBackgroundResource(R.drawable.pay_tip_payinfo_7);
                payTitle.setBackgroundResource(R.drawable.pay_title_9);
                break;
            case 10:
                payTip1.setBackgroundResource(R.drawable.pay_tip_goods_10);
                payTip2.setBackgroundResource(R.drawable.pay_tip_payinfo_7);
                payTitle.setBackgroundResource(R.drawable.pay_title_10);
                break;
            case 11:
                payTip1.setBackgroundResource(R.drawable.pay_tip_goods_11);
                payTip2.setBackgroundResource(R.drawable.pay_tip_payinfo_11);
                payTitle.setBackgroundResource(R.drawable.pay_title_11);
                break;
            case 12:
                payTip1.setBackgroundResource(R.drawable.pay_tip_goods_12);
                payTip2.setBackgroundResource(R.drawable.pay_tip_payinfo_12);
                payTitle.setBackgroundResource(R.drawable.pay_title_12);
                break;
            case 13:
                payTip1.setBackgroundResource(R.drawable.pay_tip_goods_13);
                payTip2.setBackgroundResource(R.drawable.pay_tip_payinfo_13);
                payTitle.setBackgroundResource(R.drawable.pay_title_13);
                break;
            case 14:
                payTip1.setBackgroundResource(R.drawable.pay_tip_goods_14);
                payTip2.setBackgroundResource(R.drawable.pay_tip_payinfo_4);
                payTitle.setBackgroundResource(R.drawable.pay_title_4);
                break;
            case 15:
                payTip1.setBackgroundResource(R.drawable.pay_tip_goods_15);
                payTip2.setBackgroundResource(R.drawable.pay_tip_payinfo_4);
                payTitle.setBackgroundResource(R.drawable.pay_title_4);
                break;
            case 16:
                payTip1.setBackgroundResource(R.drawable.pay_tip_goods_16);
                payTip2.setBackgroundResource(R.drawable.pay_tip_payinfo_4);
                payTitle.setBackgroundResource(R.drawable.pay_title_4);
                break;
            case 17:
                payTip1.setBackgroundResource(R.drawable.pay_tip_goods_17);
                payTip2.setBackgroundResource(R.drawable.pay_tip_payinfo_4);
                payTitle.setBackgroundResource(R.drawable.pay_title_4);
                break;
            case 18:
                payTip1.setBackgroundResource(R.drawable.pay_tip_goods_18);
                payTip2.setBackgroundResource(R.drawable.pay_tip_payinfo_4);
                payTitle.setBackgroundResource(R.drawable.pay_title_4);
                break;

            default:
                break;
        }

        ImageButton okBtn = findViewById(R.id.pay_confirm);
        okBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A price above 0 fires the mark hook and then passes the callback into
                // Buffett.pay, so that call reports the outcome. A price of 0 or below skips
                // payment and reports result code 0, error code "0" and the success message at
                // once.
                if (orderInfo.getPrice() > 0) {
                    markClickOkInterface.clickOk();
                    buffett.pay(activity, orderInfo, callback);
                } else {
                    OrderResultInfo orderResultInfo = new OrderResultInfo();
                    orderResultInfo.setResultCode(0);
                    orderResultInfo.setErrorCode("0");
                    orderResultInfo.setErrorMsg("支付成功");
                    callback.result(orderResultInfo);
                }
                // Runs on both branches, right after pay is called or the result is delivered.
                dismiss();
            }
        });

        ImageButton cancelBtn = findViewById(R.id.pay_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                doCancel();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first; doCancel then reports -3, so a back press reaches
        // the caller just as the cancel button does.
        super.onBackPressed();

        doCancel();
    }

    /**
     * Shared by the cancel button and the back key: sets -3 as both the int code and the string
     * code, adds the cancel message, delivers the result to callback, and then closes the dialog.
     */
    private void doCancel() {
        // 取消支付
        OrderResultInfo orderResultInfo = new OrderResultInfo();
        orderResultInfo.setResultCode(-3);
        orderResultInfo.setErrorCode("-3");
        orderResultInfo.setErrorMsg("取消支付");
        callback.result(orderResultInfo);

        dismiss();
    }
}
