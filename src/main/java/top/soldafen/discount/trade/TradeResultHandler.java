/*
 * Trade SDK callback that tells a cart addition from a payment by the result type on success;
 * neither branch nor the failure callback takes any action.
 */
package top.soldafen.discount.trade;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.ResultType;
import com.alibaba.baichuan.android.trade.model.TradeResult;

public class TradeResultHandler implements AlibcTradeCallback {
    @Override
    public void onTradeSuccess(TradeResult tradeResult) { //成功回调
        if(tradeResult.resultType.equals(ResultType.TYPECART)) {
            //加购成功

        }else if(tradeResult.resultType.equals(ResultType.TYPEPAY)) {
            //支付成功

        }

    }

    @Override
    public void onFailure(int code, String msg) { // 失败回调

    }

}
