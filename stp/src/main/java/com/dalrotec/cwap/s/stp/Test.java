/*
 * Console demos of the chart and message helpers. They build chart series into a SimpleMessage and
 * print its JSON, and they round-trip a SimpleMessage of tokens through JSON and inspect what
 * comes back. main runs only testModel and testRecord.
 */
package com.dalrotec.cwap.s.stp;

import com.dalrotec.cwap.s.stp.spi.Token;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Test {

	public static void main(String[] args) {
		testModel();
		testRecord();
	}

	public static void testModel(){
		ChartSeries s1 = ChartSeries.instance("男女生分布").add("M", 12).add("F", 24);
		ChartSeries s2 = ChartSeries.instance("构件分布").add("20131216", 12).add("20131217", 24);
		// Both series go through add, so the output carries two records, each with a title, keys
		// and values, and no top-level title.
		ChartModel model = ChartModel.instance().add(s1).add(s2);
		SimpleMessage<?> sm = model.toSimpleMessage();
		System.out.println(sm.toJson());
	}
	
	public static void testChart(){
		ChartSeries cs = ChartSeries.instance();
		for(int i=0;i<10;i++){
			// Produces keys key-0 to key-9 with values 0 to 90 in steps of 10.
			cs.add("key-"+i, i*10);
		}
		SimpleMessage<?> sm = ChartModel.instance().set(cs).toSimpleMessage();
		System.out.println(sm.toJson());
	}
	
	public static void testRecord(){
		SimpleMessage<Token> sm = new SimpleMessage<Token>();
		Token t1 = new Token("t1");
		sm.addRecord(t1);
		sm.addRecord(new Token("t2"));
		sm.addRecord(new Token("t3"));
		sm.set("k1", "v1");
		sm.set("k2", "v2");
		String json = sm.toJson();
		System.out.println(json);
		// The instanceof check below guards the cast, since bound records are not guaranteed to be
		// Token objects.
		SimpleMessage<?> sm2 = SimpleMessage.bind(json);
		System.out.println(sm2.getData("k1"));
		System.out.println(sm2.getRecords().size());
		List<?> records = sm2.getRecords();
		for(Object object:records){
			System.out.println(object);
			if(object instanceof Token){
				Token t = (Token) object;
				System.out.println(t.getClientKey()+"\t"+t.getToken());
			}
		}
	}
	
	public static void testJson(){
		SimpleMessage<?> msg = new SimpleMessage<Token>();
		for(int i=0;i<5;i++){
			Map<String,Object> item = new HashMap<String,Object>();
			item.put("k"+i, "k-v-"+i);
			item.put("s"+i, "s-v-"+i);
		}
		String json = msg.toJson();
		System.out.println(json);
		SimpleMessage<?> msg2 = SimpleMessage.bind(json);
		try{
			String app_name = msg2.getData("app_name");
			System.out.println(app_name);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
