/*
 * Parses the detail of one sale item. Top-level strings, the picture_desc strings, the goods_list
 * variants and the picture_desc_sizes pairs are read in turn, then all of them are packed into one
 * MallSaleDetailModels. The three lists are also kept as fields, so getPicture_desc, getLists and
 * getPicture_desc_sizes return the same list objects that were handed to the model.
 */
package com.galdalia.waitor.shopmall.mallhttp.mallresult;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.shopmall.models.MallSaleDetailGoodsListModel;
import com.galdalia.waitor.shopmall.models.MallSaleDetailModels;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 特卖详情Result
 */
public class MallSaleDetailResult extends AbsServerReturnData {
    private List<String> picture_desc;
    private List<MallSaleDetailGoodsListModel> list;
    private MallSaleDetailModels mallSaleDetailModels;
    private List<int[][]> picture_desc_sizes;

    public List<String> getPicture_desc() {
        return picture_desc;
    }

    public List<int[][]> getPicture_desc_sizes() {
        return picture_desc_sizes;
    }

    public List<MallSaleDetailGoodsListModel> getLists() {
        return list;
    }

    public MallSaleDetailModels getMallSaleDetailModels() {
        return mallSaleDetailModels;
    }


    @Override
    protected void convertSubData(JSONObject json) throws JSONException {
       // All three lists are recreated at the start of each conversion, so any part of the reply
       // that is absent leaves its list empty rather than null.
       list =new ArrayList<MallSaleDetailGoodsListModel>();
       picture_desc=new ArrayList<String>();
       picture_desc_sizes=new ArrayList<int[][]>();
       // These top-level strings go only into locals, so afterwards they can be reached only
       // through mallSaleDetailModels.
       String sale_id= json.optString("sale_id");
        String goods_name=json.optString("goods_name");
        String category_id=json.optString("category_id");
        String price = json.optString("price");
        String main_picture=json.optString("main_picture");
        String simple_desc=json.optString("simple_desc");
        // Unlike the other keys, picture_desc is read with getJSONArray. A reply without it, or
        // with a non-array value, throws JSONException, and the method stops before the model is
        // built.
        JSONArray picture_descarray=json.getJSONArray("picture_desc");
        if(picture_descarray!=null){
            for(int j=0;j<picture_descarray.length();j++){
                String data=picture_descarray.getString(j);
                picture_desc.add(data);
            }
        }
        String sale_volume = json.optString("sale_volume");//交易量
        String area = json.optString("area");//地区
        String logistic_freight=json.optString("logistic_freight");//运费
        JSONArray goods_listJsonArray = json.optJSONArray("goods_list");
        if(goods_listJsonArray!=null){
            for(int i=0;i<goods_listJsonArray.length();i++){
                // Each variant has to be a JSON object. Its own main_picture is kept apart from
                // the sale's main_picture read above.
                JSONObject goodsObject=goods_listJsonArray.getJSONObject(i);
               String   goods_id=goodsObject.optString("goods_id");
                String style_name=goodsObject.optString("style_name");
                String goods_main_picture=goodsObject.optString("main_picture");
                String goods_price=goodsObject.optString("goods_price");
                String stock=goodsObject.optString("stock");
                String goods_type=goodsObject.optString("goods_type");
                MallSaleDetailGoodsListModel listModel=new MallSaleDetailGoodsListModel(goods_id,style_name,goods_main_picture,goods_price,stock,goods_type);
                list.add(listModel);

            }
        }
        // The sizes are read whether or not "goods_list" came, so they stay in step with
        // picture_desc.
        JSONArray picture_desc_listimglist = json.optJSONArray("picture_desc_sizes");
        if(picture_desc_listimglist!=null){
            for(int k=0;k<picture_desc_listimglist.length();k++){
                // Each element must itself be an array whose first two entries are ints, or
                // getJSONArray or getInt throws. For example, [[750,400],[640,960]] yields two
                // entries, {{750,400}} and {{640,960}}, each a one-row, two-column array.
                JSONArray picture=picture_desc_listimglist.getJSONArray(k);
                if (picture!=null){
                    int picture_desc_int[] [] = new int[][]{{picture.getInt(0),picture.getInt(1)}};
                    picture_desc_sizes.add(picture_desc_int);
                }
            }
        }
        // Built last so it receives the filled lists. The argument order must match the
        // constructor, which takes strings and lists mixed together.
        mallSaleDetailModels=new MallSaleDetailModels(sale_id, goods_name, category_id, price, main_picture, simple_desc, picture_desc,sale_volume,list,area,logistic_freight,picture_desc_sizes);

    }
}
