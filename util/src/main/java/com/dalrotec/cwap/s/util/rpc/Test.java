/*
 * Runs manual round-trip checks that print to stdout. Each check builds a message with five items
 * of two entries, serialises it to XML or JSON, binds it back and prints head and data fields and
 * the item count. main runs only the JSON check.
 */
package com.dalrotec.cwap.s.util.rpc;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Test {

	public static void main(String[] args) {
		testJson();
	}

	public static void testXml() {
		RpcMessage msg = new RpcMessage("api_code");

		for (int i = 0; i < 5; i++) {
			Map<String, String> item = new HashMap<String, String>();
			item.put("k" + i, "ki-" + i);
			item.put("s" + i, "si-" + i);
			msg.add(item);
		}

		msg.set("data-key1", "data-value1");
		String xml = msg.toXml();

		System.out.println(xml);

		RpcMessage msg2 = RpcMessage.bindXml(xml);
		System.out.println("api_code\t" + msg2.getHead().getApi_code());
		System.out.println("data-key1\t" + msg2.getData("data-key1"));
		// After a correct XML round-trip this prints 5.
		System.out.println("items\t" + msg2.getItems().size());
	}
	public static void testJson() {
		RpcMessage msg = new RpcMessage("api_code");
		
				for (int i = 0; i < 5; i++) {
					Map<String, String> item = new HashMap<String, String>();
					item.put("k"+i, "k-v-"+i);
					item.put("s"+i, "s-v-"+i);
					msg.add(item);
				}
				String json = msg.toJson();
				System.out.println(json);
				RpcMessage msg2 = RpcMessage.bindJson(json);
				try {
					String api_author = msg2.getHead().getApi_author();
					System.out.println(api_author);
					// app_name is never set, so getData prints an empty string here.
					String app_name = msg2.getData("app_name");
					System.out.println(app_name);

					List<Map<String, String>> items = msg2.getItems();
					// After a correct JSON round-trip this prints 5.
					System.out.println(items.size());
					
					
				} catch (Exception e) {
					e.printStackTrace();
				}
	}
}
