package com.galdalia.waitor.http.server.data;

import com.galdalia.waitor.carbase.data.AbsServerReturnData;
import com.galdalia.waitor.carbase.data.TransactionState;
import com.galdalia.waitor.carbase.util.DateUtil;
import com.galdalia.waitor.model.Transaction;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情
 *
 */
public class TransactionResult extends AbsServerReturnData {
	/**
	 * Starts non-null, so readers get an empty Transaction when "transactionInfo" is missing.
	 */
	public Transaction transaction = new Transaction();

	@Override
	protected void convertSubData(JSONObject data) throws JSONException {
		JSONObject Object = data.optJSONObject("transactionInfo");
		if (Object != null) {
			// A fresh object replaces the old one, so fields from an earlier parse never carry
			// over.
			transaction = new Transaction();
			transaction.setId(Object.optLong("id"));
			transaction.setType(Object.optInt("type"));
			transaction.setChildType(Object.optInt("child_type"));
			transaction.setState(TransactionState
					.createTransactionState(Object.optInt("state")));
			transaction.setRemark(Object.optString("remark"));
			// Only the exact value 1 counts as true. A missing key or any other number gives
			// false.
			transaction.setPayed(Object.optInt("is_payed") == 1);
			transaction.setWaxed(Object.optInt("is_waxed") == 1);
			transaction.setCoordiante(Object.optString("coordinate"));
			String carLicense = Object.optString("plateNum");
			String carDesc = Object.optString("plateArea");
			String carColor = Object.optString("color");
			String carModel = Object.optString("models");
			transaction.setCarInfo(carLicense, carDesc, carModel, carColor);
			// A missing "price" gives NaN from optDouble, and the cast to float keeps it as NaN.
			transaction.setMoney((float) Object.optDouble("price"));
			transaction.setAddress(Object.optString("address"));
			transaction.setStaffName(Object.optString("staffName"));
			transaction.setStaffTele(Object.optString("telephone"));
			transaction.setStartPhotoNumber(Object.optInt("s_photo_num"));
			transaction.setEndPhotoNumber(Object.optInt("e_photo_num"));
			transaction.setUserName(Object.optString("userName"));
			transaction.setUserPhone(Object.optString("userPhone"));
			transaction.setOrderId(Object.optString("orderId"));
			transaction.setServiceName(Object.optString("serviceName"));
			transaction.setVoucherName(Object.optString("voucherName"));
			transaction.setVoucherInfo(Object.optString("voucher_info"));
			transaction.setServiceTime(Object.optInt("serviceTime"));
			transaction.setCreateTime(Object.optString("createTime"));
			transaction.setExpect_arrive_time(Object.optString("expect_arrive_time"));
			transaction.setIs_preorder(Object.optString("is_preorder"));
			transaction.setStaff_total_order_num(Object.optString("staff_total_order_num"));

			JSONObject jo =Object.optJSONObject("reviews");
			// Rating fields are set only when a "reviews" object exists. Otherwise they keep the
			// Transaction defaults.
			if (jo != null) {
				transaction.setApprise(jo.optInt("level"));
				transaction.setAppriseRemark(jo.optString("remark"));
			}
			// This runs last, so a bad "appointmentTime" throws only after every other field is
			// already set on transaction.
			try {
				transaction.setStartTime(DateUtil.convertStringToDate(Object
						.optString("appointmentTime")));
			} catch (ParseException e) {
				e.printStackTrace();
				// The ParseException is rethrown as JSONException so the caller handles it as a
				// data error.
				throw new JSONException("date format is error...");
			}

		}
	}

}
