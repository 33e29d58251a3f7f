/*
 * Changes how many of one goods item sit in the cart. The constructor keeps the goods id, type and
 * new count, setSubRequestParams sends all three, and handleData parses the reply into a
 * MallUpdataCartResult.
 */
package com.galdalia.waitor.shopmall.mallhttp.mallaction;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.http.action.AccountHttpAction;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.shopmall.mallhttp.mallresult.MallUpdataCartResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  修改购物车中商品数量
 */
public class UpdataCartGoodsNumAction extends AccountHttpAction {

    private String goods_id ;//商品id
    private String goods_type;//商品类型
    /**
     * The count is kept and sent as a string, so the caller passes a textual number such as "3";
     * nothing here parses or bounds it.
     */
    private String goods_num;//商品数量


    public UpdataCartGoodsNumAction(String goods_id,String goods_type,String goods_num,Account account) {
        super("mallCart/updateGoodsNum", account);
        this.goods_id=goods_id;
        this.goods_type=goods_type;
        this.goods_num=goods_num;
    }

    @Override
    protected void setSubRequestParams() {
        putParam("goods_id", goods_id);
        putParam("goods_type", goods_type);
        putParam("goods_num", goods_num);
    }
    @Override
    protected AbsServerReturnData handleData(JSONObject jsonObject) throws JSONException {
        MallUpdataCartResult result = new MallUpdataCartResult();
        result.convertData(jsonObject);
        return result;
    }
}
