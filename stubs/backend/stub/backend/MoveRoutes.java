package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * The moving part of the backend replacement: the cancel-reason dictionary and the cancel of a
 * small move, on the orders ServiceRoutes stores. Replies use the service envelope
 * {"code":200,"message":"ok","data":...}.
 */
public class MoveRoutes {
	static final int CANCELLED = 1200;

	static void register() {
		Backend.route("service/dicTag", r -> ServiceRoutes.ok(JSON.parseObject(Backend.seed("move.json"))
				.getJSONObject("dicTags").getJSONArray(r.param("dicType"))));
		Backend.route("service/move/detail", r -> {
			JSONObject order = ServiceRoutes.find(r.param("orderId"));
			if (order == null || !order.getString("uid").equals(r.param("uid"))) {
				return ServiceRoutes.error(404, "订单不存在");
			}
			JSONObject detail = new JSONObject();
			detail.put("employeeOrderCode", order.getString("orderId"));
			detail.put("logicCode", "NO." + order.getString("orderId"));
			detail.put("orderStartAddress", order.getString("startAddress"));
			detail.put("orderEndAddress", order.getString("endAddress"));
			detail.put("appointmentTime", order.getString("appointTime"));
			// nothing is left to pay once the order is past paying
			detail.put("actualAllAmount", order.getIntValue("status") == 1003 ? order.getIntValue("price") * 100 : 0);
			return ServiceRoutes.ok(detail);
		});
		Backend.route("service/move/cancel", r -> {
			JSONObject order = ServiceRoutes.find(r.param("orderCode"));
			if (order == null || !"move".equals(order.getString("kind")) || !order.getString("uid").equals(r.param("uid"))) {
				return ServiceRoutes.error(404, "订单不存在");
			}
			if (order.getIntValue("status") >= ServiceRoutes.DONE) {
				return ServiceRoutes.error(400, "订单已结束，不能取消");
			}
			ServiceRoutes.setStatus(order.getString("orderId"), CANCELLED, "已取消");
			order.put("cancelReasons", JSON.parseObject(r.param("reasons")));
			order.put("cancelRemarks", r.param("remarks"));
			return ServiceRoutes.ok("已取消");
		});
	}
}
