/*
 * Fills a Transaction from the transactionInfo object of an order-detail reply. Scalar fields are
 * copied through opt getters, flags and the state code are converted, and the appointment time is
 * parsed last. If transactionInfo is absent, transaction keeps the empty instance it was
 * initialised with.
 */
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
	 * Starts as an empty Transaction so readers see a non-null object even for a reply without
	 * transactionInfo.
	 */
	public Transaction transaction = new Transaction();

	@Override
	protected void convertSubData(JSONObject data) throws JSONException {
		JSONObject transactionInfo = data.optJSONObject("transactionInfo");
		if (transactionInfo != null) {
			// A new object is built on each parse, so no field from an earlier parse survives.
			transaction = new Transaction();
			transaction.setId(transactionInfo.optLong("id"));
			transaction.setType(transactionInfo.optInt("type"));
			transaction.setChildType(transactionInfo.optInt("child_type"));
			transaction.setState(TransactionState
					.createTransactionState(transactionInfo.optInt("state")));
			transaction.setRemark(transactionInfo.optString("remark"));
			// Only the value 1 counts as true; 0, any other number and a missing key all give
			// false.
			transaction.setPayed(transactionInfo.optInt("is_payed") == 1);
			transaction.setWaxed(transactionInfo.optInt("is_waxed") == 1);
			transaction.setCoordiante(transactionInfo.optString("coordinate"));
			String carLicense = transactionInfo.optString("plateNum");
			String carDesc = transactionInfo.optString("plateArea");
			String carColor = transactionInfo.optString("color");
			String carModel = transactionInfo.optString("models");
			// Arguments go in plate number, plate area, model, colour order, which differs from
			// the order they were read.
			transaction.setCarInfo(carLicense, carDesc, carModel, carColor);
			// optDouble yields NaN when price is missing, and the float cast keeps it NaN.
			transaction.setMoney((float) transactionInfo.optDouble("price"));
			transaction.setAddress(transactionInfo.optString("address"));
			transaction.setStaffName(transactionInfo.optString("staffName"));
			transaction.setStaffTele(transactionInfo.optString("telephone"));
			transaction.setStartPhotoNumber(transactionInfo.optInt("s_photo_num"));
			transaction.setEndPhotoNumber(transactionInfo.optInt("e_photo_num"));
			transaction.setUserName(transactionInfo.optString("userName"));
			transaction.setUserPhone(transactionInfo.optString("userPhone"));
			transaction.setOrderId(transactionInfo.optString("orderId"));
			transaction.setServiceName(transactionInfo.optString("serviceName"));
			transaction.setVoucherName(transactionInfo.optString("voucherName"));
			transaction.setVoucherInfo(transactionInfo.optString("voucher_info"));
			transaction.setServiceTime(transactionInfo.optInt("serviceTime"));
			transaction.setCreateTime(transactionInfo.optString("createTime"));
			transaction.setExpect_arrive_time(transactionInfo.optString("expect_arrive_time"));
			transaction.setIs_preorder(transactionInfo.optString("is_preorder"));
			transaction.setStaff_total_order_num(transactionInfo.optString("staff_total_order_num"));

			JSONObject jo =transactionInfo.optJSONObject("reviews");
			// Review level and remark are set only when a reviews object exists; otherwise they
			// keep the Transaction's defaults.
			if (jo != null) {
				transaction.setApprise(jo.optInt("level"));
				transaction.setAppriseRemark(jo.optString("remark"));
			}
			// The date parse runs after every other field, so on a ParseException the transaction
			// field already holds the new, filled object without a start time, and the failure is
			// rethrown as the JSONException this method declares.
			try {
				transaction.setStartTime(DateUtil.convertStringToDate(transactionInfo
						.optString("appointmentTime")));
			} catch (ParseException e) {
				e.printStackTrace();
				throw new JSONException("date format is error...");
			}

		}
	}

}
