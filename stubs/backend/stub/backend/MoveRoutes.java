package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The moving part of the backend replacement: the cancel-reason dictionary, an order's detail (with its mover),
 * actions, cancel, evaluation and share, on the orders ServiceRoutes stores. Replies use the service envelope
 * {"code":200,"message":"ok","data":...}.
 */
public class MoveRoutes {
	static final int CANCELLED = 1200;

	static final int[] VAN_STEPS = {1000, 1001, 1002, 1003, 1004, ServiceRoutes.DONE};
	static final String[] VAN_STEP_NAMES = {"下单成功", "服务中", "待验收", "待支付", "待评价", "已完成"};

	/** The caller's van order of the request, or a 404. */
	static JSONObject van(Backend.Request r) {
		JSONObject order = ServiceRoutes.find(r.param("orderId"));
		if (order == null || !"movingVan".equals(order.getString("kind")) || !order.getString("uid").equals(r.param("uid"))) {
			throw new Backend.Failure(404, JSON.toJSONString(ServiceRoutes.error(404, "订单不存在")));
		}
		return order;
	}

	static JSONArray log(JSONObject order) {
		int status = order.getIntValue("status");
		JSONArray log = new JSONArray();
		for (int i = 0; i < VAN_STEPS.length; i++) {
			if (status == CANCELLED ? i == 0 : VAN_STEPS[i] <= status) {
				log.add(0, step(VAN_STEP_NAMES[i], order));
			}
		}
		if (status == CANCELLED) {
			log.add(0, step("已取消", order));
		}
		return log;
	}

	static JSONObject step(String name, JSONObject order) {
		JSONObject step = new JSONObject();
		step.put("statusName", name);
		step.put("remark", order.getString("startAddress") + " → " + order.getString("endAddress"));
		return step;
	}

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
			detail.put("statusName", order.getString("statusName"));
			detail.put("connectPhone", order.getString("phone"));
			JSONObject item = new JSONObject();
			item.put("itemName", "movingVan".equals(order.getString("kind")) ? "厢货" : "小搬家");
			item.put("itemNum", 1);
			item.put("itemPrice", order.getIntValue("price") * 100);
			detail.put("userOrderItemVOs", new JSONArray().fluentAdd(item));
			detail.put("actualAllAmount", order.getIntValue("price") * 100);
			// the mover named by the control route, once the order is past booked
			int status = order.getIntValue("status");
			if (status > 1000 && status != CANCELLED) {
				JSONObject mover = JSON.parseObject(Backend.seed("move.json")).getJSONObject("mover");
				mover.put("employeeCode", "E" + order.getString("orderId"));
				detail.put("supplierEmployeeInfoVO", mover);
			}
			return ServiceRoutes.ok(detail);
		});
		// the actions an order offers by its state: cancel before the service, pay, evaluate, accept
		Backend.route("service/move/control", r -> {
			JSONObject order = ServiceRoutes.find(r.param("orderId"));
			if (order == null || !order.getString("uid").equals(r.param("uid"))) {
				return ServiceRoutes.error(404, "订单不存在");
			}
			int status = order.getIntValue("status");
			JSONObject state = new JSONObject();
			state.put("cancelShow", status == 1000 || status == 1001 || status == 1003 ? 1 : 0);
			state.put("payShow", status == 1003 ? 1 : 0);
			state.put("evaluateShow", status == 1004 ? 1 : 0);
			state.put("finishShow", status == 1002 ? 1 : 0);
			state.put("employeeCode", "E" + order.getString("orderId"));
			return ServiceRoutes.ok(state);
		});
		// a van order's log: the steps it has passed, newest first
		Backend.route("service/move/state", r -> ServiceRoutes.ok(log(van(r))));
		Backend.route("service/movingVan/state", r -> {
			JSONObject order = van(r);
			JSONObject state = new JSONObject();
			state.put("userOrderLogVOs", log(order));
			state.put("employeeOrderCode", order.getString("orderId"));
			state.put("actualAllAmount", order.getIntValue("price") * 100);
			return ServiceRoutes.ok(state);
		});
		// accepting the work leaves the order to be paid
		Backend.route("service/movingVan/finish", r -> {
			JSONObject order = van(r);
			if (order.getIntValue("status") != 1002) {
				return ServiceRoutes.error(400, "订单不能验收");
			}
			ServiceRoutes.setStatus(order.getString("orderId"), 1003, "待支付");
			return ServiceRoutes.ok("已验收");
		});
		// by the order's id, or by its code "NO.<id>" (the van detail tab sends that)
		Backend.route("service/move/evaluate", r -> {
			JSONObject order = ServiceRoutes.find(String.valueOf(r.param("orderId")).replaceFirst("^NO\\.", ""));
			if (order == null || order.getIntValue("status") != 1004 || r.intParam("score", 0) < 1) {
				return ServiceRoutes.error(400, "不能评价");
			}
			ServiceRoutes.setStatus(order.getString("orderId"), ServiceRoutes.DONE, "已完成");
			order.put("evaluation", r.param("score") + ":" + r.param("content"));
			return ServiceRoutes.ok("已评价");
		});
		Backend.route("service/order/share", r -> {
			JSONObject order = ServiceRoutes.find(r.param("orderId"));
			if (order != null) {
				order.put("sharedTo", r.param("employeeCode"));
			}
			return ServiceRoutes.ok(null);
		});
		// the coupon banner of an order shared with its worker
		Backend.route("service/order/shareCoupon", r -> {
			JSONObject order = ServiceRoutes.find(r.param("orderId"));
			return ServiceRoutes.ok(order != null && order.getString("sharedTo") != null ? "h5/share/coupon.png" : null);
		});
		Backend.route("service/move/cancel", r -> {
			JSONObject order = ServiceRoutes.find(r.param("orderCode"));
			if (order == null || !order.getString("kind").matches("move|movingVan") || !order.getString("uid").equals(r.param("uid"))) {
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
