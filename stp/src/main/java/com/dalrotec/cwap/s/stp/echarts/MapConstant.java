/*
 * Holds Chinese-language place names as public static String fields. There is one Latin-letter
 * value for the whole country, then a field for each provincial-level region, each followed by
 * fields for that region's cities, districts or counties, named with the region field's name as a
 * prefix. No method reads or combines them: other code reads each value directly, for example
 * MapConstant.BEIJING. Every initializer is a plain literal that refers to no other field, so the
 * order of the declarations has no effect on any value.
 */
package com.dalrotec.cwap.s.stp.echarts;

/**
 * The class declares only static fields, so code never needs an instance to read them. None of
 * them is final, so none is a compile-time constant. Every read goes through the field at run
 * time, and any class can assign a new value that later reads will see. The values also can't be
 * used as switch case labels, because those need constant expressions.
 */
public class MapConstant {
	/**
	 * This is the only value written in lowercase Latin letters; every other field holds Chinese
	 * characters. Code that matches names therefore can't assume one script for all values.
	 * Matching is also case-sensitive with equals, so "China" would not equal this value.
	 */
	public static String ZHONGGUO = "china";	
	
	/**
	 * Region fields like this one hold the bare name with no suffix. The BEIJING_ fields after it
	 * hold district and county names ending in 区 (district) or 县 (county). A lookup must know
	 * which level it searches, because a word can appear bare at one level and with a suffix at
	 * another.
	 */
	public static String BEIJING = "北京";
	
	/**
	 * Because these values are non-ASCII literals, javac must read this source in the encoding it
	 * was saved in, for example with the -encoding option. If the encoding doesn't match, the
	 * compiled strings can hold different characters and no longer equal the same names read from
	 * elsewhere.
	 */
	public static String BEIJING_DONGCHENGQU = "东城区";
	public static String BEIJING_XICHENGQU = "西城区";
	public static String BEIJING_CHONGWENQU = "崇文区";
	public static String BEIJING_XUANWUQU = "宣武区";
	/**
	 * This field holds 朝阳区 with the district suffix, while LIAONING_CHAOYANG holds the bare 朝阳.
	 * The two strings are not equal, so a search for one never returns the other. Code that strips
	 * 区 before comparing would make them collide.
	 */
	public static String BEIJING_CHAOYANGQU = "朝阳区";
	public static String BEIJING_FENGTAIQU = "丰台区";
	public static String BEIJING_SHIJINGSHANQU = "石景山区";
	public static String BEIJING_HAIDIANQU = "海淀区";
	public static String BEIJING_MENTOUGOUQU = "门头沟区";
	public static String BEIJING_FANGSHANQU = "房山区";
	public static String BEIJING_TONGZHOUQU = "通州区";
	public static String BEIJING_SHUNYIQU = "顺义区";
	public static String BEIJING_CHANGPINGQU = "昌平区";
	public static String BEIJING_DAXINGQU = "大兴区";
	public static String BEIJING_PINGGUQU = "平谷区";
	public static String BEIJING_HUAIROUQU = "怀柔区";
	/**
	 * The last two Beijing entries end in 县 rather than 区, so code that tests or removes a suffix
	 * has to handle both. Removing only 区 from 密云县 leaves the text unchanged.
	 */
	public static String BEIJING_MIYUNXIAN = "密云县";
	public static String BEIJING_YANQINGXIAN = "延庆县";

	/**
	 * This follows the same layout as BEIJING: the bare region name here, then TIANJIN_ fields
	 * holding district and county names.
	 */
	public static String TIANJIN = "天津";

	public static String TIANJIN_HEPINGQU = "和平区";
	public static String TIANJIN_HEDONGQU = "河东区";
	public static String TIANJIN_HEXIQU = "河西区";
	public static String TIANJIN_NANKAIQU = "南开区";
	/**
	 * This value, 河北区, starts with the same two characters as HEBEI's value 河北. A prefix test such
	 * as startsWith(HEBEI) would accept this Tianjin district, while equals keeps the two apart.
	 */
	public static String TIANJIN_HEBEIQU = "河北区";
	public static String TIANJIN_HONGQIAOQU = "红桥区";
	public static String TIANJIN_BINHAIXINQU = "滨海新区";
	public static String TIANJIN_DONGLIQU = "东丽区";
	public static String TIANJIN_XIQINGQU = "西青区";
	public static String TIANJIN_JINNANQU = "津南区";
	public static String TIANJIN_BEICHENQU = "北辰区";
	public static String TIANJIN_NINGHEQU = "宁河区";
	public static String TIANJIN_WUQINGQU = "武清区";
	/**
	 * 静海县 and the TIANJIN_JIXIAN value 蓟县 are the Tianjin entries that end in 县; the rest of the
	 * group ends in 区.
	 */
	public static String TIANJIN_JINGHAIXIAN = "静海县";
	public static String TIANJIN_BAODIQU = "宝坻区";	
	public static String TIANJIN_JIXIAN = "蓟县";

	/**
	 * Province groups like this one list bare city names with no 市 ending, such as 石家庄. This
	 * differs from the district groups under BEIJING and TIANJIN, where every entry carries a
	 * suffix.
	 */
	public static String HEBEI = "河北";

	public static String HEBEI_SHIJIAZHUANG = "石家庄";
	public static String HEBEI_TANGSHAN = "唐山";
	public static String HEBEI_QINHUANGDAO = "秦皇岛";
	public static String HEBEI_HANDAN = "邯郸";
	public static String HEBEI_XINGTAI = "邢台";
	public static String HEBEI_BAODING = "保定";
	public static String HEBEI_ZHANGJIAKOU = "张家口";
	public static String HEBEI_CHENGDE = "承德";
	public static String HEBEI_CANGZHOU = "沧州";
	public static String HEBEI_LANGFANG = "廊坊";
	public static String HEBEI_HENGSHUI = "衡水";
		
	/**
	 * SHANXI holds 山西 and SHANXI2 holds 陕西. The field names differ only by the trailing 2, but the
	 * values are two different provinces, so the two fields must not be merged or swapped.
	 */
	public static String SHANXI = "山西";

	public static String SHANXI_TAIYUAN = "太原";
	public static String SHANXI_DATONG = "大同";
	public static String SHANXI_YANGQUAN = "阳泉";
	public static String SHANXI_CHANGZHI = "长治";
	public static String SHANXI_JINCHENG = "晋城";
	public static String SHANXI_SHUOZHOU = "朔州";
	public static String SHANXI_JINZHONG = "晋中";
	public static String SHANXI_YUNCHENG = "运城";
	public static String SHANXI_XINZHOU = "忻州";
	public static String SHANXI_LINFEN = "临汾";
	public static String SHANXI_LVLIANG = "吕梁";
	
	/**
	 * Entries in this group are also bare names, such as 呼和浩特, so they compare equal only to text
	 * written without any suffix.
	 */
	public static String NEIMENGGU = "内蒙古";
	
	public static String NEIMENGGU_HUHEHAOTE = "呼和浩特";
	public static String NEIMENGGU_BAOTOU = "包头";
	public static String NEIMENGGU_WUHAI = "乌海";
	public static String NEIMENGGU_CHIFENG = "赤峰";
	public static String NEIMENGGU_TONGLIAO = "通辽";
	public static String NEIMENGGU_EERDUOSI = "鄂尔多斯";
	public static String NEIMENGGU_HULUNBEIER = "呼伦贝尔";
	public static String NEIMENGGU_BAYANNAOER = "巴彦淖尔";
	public static String NEIMENGGU_WULANCHABU = "乌兰察布";	
	public static String NEIMENGGU_XINGAN = "兴安";
	public static String NEIMENGGU_XILINGUOLE = "锡林郭勒";
	public static String NEIMENGGU_ALASHAN = "阿拉善";
	
	public static String LIAONING = "辽宁";
	
	public static String LIAONING_SHENYANG = "沈阳";
	public static String LIAONING_DALIAN = "大连";
	public static String LIAONING_ANSHAN = "鞍山";
	public static String LIAONING_FUSHUN = "抚顺";
	public static String LIAONING_BENXI = "本溪";
	public static String LIAONING_DANDONG = "丹东";
	public static String LIAONING_JINZHOU = "锦州";
	public static String LIAONING_YINGKOU = "营口";
	public static String LIAONING_FUXIN = "阜新";
	public static String LIAONING_LIAOYANG = "辽阳";
	public static String LIAONING_PANJIN = "盘锦";
	public static String LIAONING_TIELING = "铁岭";
	/**
	 * This holds the bare 朝阳, which differs from BEIJING_CHAOYANGQU's 朝阳区 only by the missing 区.
	 * Matching code must not add or strip that suffix, or the Liaoning city and the Beijing
	 * district become the same key.
	 */
	public static String LIAONING_CHAOYANG = "朝阳";
	public static String LIAONING_HULUDAO = "葫芦岛";
		
	/**
	 * JILIN holds 吉林 and JILIN_JILIN holds 吉林市, so only the 市 suffix keeps the city value from
	 * equalling the province value.
	 */
	public static String JILIN = "吉林";

	public static String JILIN_CHANGCHUN = "长春";
	/**
	 * This is the only city entry from HEBEI through XINJIANG that ends in 市. Code that strips 市
	 * from names would turn this value into 吉林, which is the JILIN region value.
	 */
	public static String JILIN_JILIN = "吉林市";
	public static String JILIN_SIPING = "四平";
	public static String JILIN_LIAOYUAN = "辽源";
	public static String JILIN_TONGHUA = "通化";
	public static String JILIN_BAISHAN = "白山";
	public static String JILIN_SONGYUAN = "松原";
	public static String JILIN_BAICHENG = "白城";
	public static String JILIN_YANBIAN = "延边";
				
	public static String HEILONGJIANG = "黑龙江";

	public static String HEILONGJIANG_HAERBIN = "哈尔滨";
	public static String HEILONGJIANG_QIQIHAER = "齐齐哈尔";
	public static String HEILONGJIANG_JIXI = "鸡西";
	public static String HEILONGJIANG_HEGANG = "鹤岗";
	public static String HEILONGJIANG_SHUANGYASHAN = "双鸭山";
	public static String HEILONGJIANG_DAQING = "大庆";
	/**
	 * The part of the field name after the prefix matches JIANGXI_YICHUN, but the values differ:
	 * 伊春 here and 宜春 there. Code keyed on that part of the field name would merge two different
	 * cities, so match on the values instead.
	 */
	public static String HEILONGJIANG_YICHUN = "伊春";
	public static String HEILONGJIANG_JIAMUSI = "佳木斯";
	public static String HEILONGJIANG_QITAIHE = "七台河";
	public static String HEILONGJIANG_MUDANJIANG = "牡丹江";
	public static String HEILONGJIANG_HEIHE = "黑河";
	public static String HEILONGJIANG_SUIHUA = "绥化";
	public static String HEILONGJIANG_DAXINGANLING = "大兴安岭";
			
	/**
	 * Like BEIJING, SHANGHAI is followed by district entries ending in 区. The one exception is
	 * SHANGHAI_CHONGMINGXIAN, whose value 崇明县 ends in 县.
	 */
	public static String SHANGHAI = "上海";
	
	public static String SHANGHAI_HUANGPUQU = "黄浦区";
	public static String SHANGHAI_LUWANQU = "卢湾区";
	public static String SHANGHAI_XUHUIQU = "徐汇区";
	public static String SHANGHAI_CHANGNINGQU = "长宁区";
	public static String SHANGHAI_JINGANQU = "静安区";
	public static String SHANGHAI_PUTUOQU = "普陀区";
	public static String SHANGHAI_ZHABEIQU = "闸北区";
	public static String SHANGHAI_HONGKOUQU = "虹口区";
	public static String SHANGHAI_YANGPUQU = "杨浦区";
	public static String SHANGHAI_MINHANGQU = "闵行区";
	public static String SHANGHAI_BAOSHANQU = "宝山区";
	public static String SHANGHAI_JIADINGQU = "嘉定区";
	public static String SHANGHAI_PUDONGXINQU = "浦东新区";
	public static String SHANGHAI_JINSHANQU = "金山区";
	public static String SHANGHAI_SONGJIANGQU = "松江区";
	public static String SHANGHAI_FENGXIANQU = "奉贤区";
	public static String SHANGHAI_QINGPUQU = "青浦区";
	public static String SHANGHAI_CHONGMINGXIAN = "崇明县";

	public static String JIANGSU = "江苏";

	public static String JIANGSU_NANJING = "南京";
	public static String JIANGSU_WUXI = "无锡";
	public static String JIANGSU_XUZHOU = "徐州";
	public static String JIANGSU_CHANGZHOU = "常州";
	/**
	 * This holds 苏州, while ANHUI_SUZHOU holds 宿州. The field names share an ending, but the strings
	 * are different cities.
	 */
	public static String JIANGSU_SUZHOU = "苏州";
	public static String JIANGSU_NANTONG = "南通";
	public static String JIANGSU_LIANYUNGANG = "连云港";
	public static String JIANGSU_HUAIAN = "淮安";
	public static String JIANGSU_YANCHENG = "盐城";
	public static String JIANGSU_YANGZHOU = "扬州";
	public static String JIANGSU_ZHENJIANG = "镇江";
	/**
	 * This holds 泰州, while ZHEJIANG_TAIZHOU holds 台州. As with the SUZHOU pair, only the value
	 * tells the two apart.
	 */
	public static String JIANGSU_TAIZHOU = "泰州";
	public static String JIANGSU_SUQIAN = "宿迁";

	public static String ZHEJIANG = "浙江";

	public static String ZHEJIANG_HANGZHOU = "杭州";
	public static String ZHEJIANG_NINGBO = "宁波";
	public static String ZHEJIANG_WENZHOU = "温州";
	public static String ZHEJIANG_JIAXING = "嘉兴";
	public static String ZHEJIANG_HUZHOU = "湖州";
	public static String ZHEJIANG_SHAOXING = "绍兴";
	public static String ZHEJIANG_JINHUA = "金华";
	public static String ZHEJIANG_QUZHOU = "衢州";
	public static String ZHEJIANG_ZHOUSHAN = "舟山";
	public static String ZHEJIANG_TAIZHOU = "台州";
	public static String ZHEJIANG_LISHUI = "丽水";

	public static String ANHUI = "安徽";

	public static String ANHUI_HEFEI = "合肥";
	public static String ANHUI_WUHU = "芜湖";
	public static String ANHUI_BANGBU = "蚌埠";
	public static String ANHUI_HUAINAN = "淮南";
	public static String ANHUI_MAANSHAN = "马鞍山";
	public static String ANHUI_HUAIBEI = "淮北";
	public static String ANHUI_TONGLING = "铜陵";
	public static String ANHUI_ANQING = "安庆";
	public static String ANHUI_HUANGSHAN = "黄山";
	public static String ANHUI_CHUZHOU = "滁州";
	public static String ANHUI_FUYANG = "阜阳";
	/**
	 * This holds 宿州 and differs from JIANGSU_SUZHOU's 苏州, even though the field names end the same
	 * way.
	 */
	public static String ANHUI_SUZHOU = "宿州";
	public static String ANHUI_CHAOHU = "巢湖";
	public static String ANHUI_LIUAN = "六安";
	public static String ANHUI_HAOZHOU = "亳州";
	public static String ANHUI_CHIZHOU = "池州";
	public static String ANHUI_XUANCHENG = "宣城";

	public static String FUJIAN = "福建";

	/**
	 * FUJIAN_FUZHOU holds 福州, and JIANGXI_FUZHOU holds a different city, 抚州.
	 */
	public static String FUJIAN_FUZHOU = "福州";
	public static String FUJIAN_XIAMEN = "厦门";
	public static String FUJIAN_PUTIAN = "莆田";
	public static String FUJIAN_SANMING = "三明";
	public static String FUJIAN_QUANZHOU = "泉州";
	public static String FUJIAN_ZHANGZHOU = "漳州";
	public static String FUJIAN_NANPING = "南平";
	public static String FUJIAN_LONGYAN = "龙岩";
	public static String FUJIAN_NINGDE = "宁德";

	public static String JIANGXI = "江西";

	public static String JIANGXI_NANCHANG = "南昌";
	public static String JIANGXI_JINGDEZHEN = "景德镇";
	public static String JIANGXI_PINGXIANG = "萍乡";
	public static String JIANGXI_JIUJIANG = "九江";
	public static String JIANGXI_XINYU = "新余";
	public static String JIANGXI_YINGTAN = "鹰潭";
	public static String JIANGXI_GANZHOU = "赣州";
	public static String JIANGXI_JIAN = "吉安";
	public static String JIANGXI_YICHUN = "宜春";
	/**
	 * This holds 抚州, not FUJIAN_FUZHOU's 福州. Any mapping built from the field-name endings instead
	 * of the values would give both cities one entry.
	 */
	public static String JIANGXI_FUZHOU = "抚州";
	public static String JIANGXI_SHANGRAO = "上饶";

	/**
	 * Like the other province groups, this one lists bare city names directly after the region
	 * value.
	 */
	public static String SHANDONG = "山东";

	public static String SHANDONG_JINAN = "济南";
	public static String SHANDONG_QINGDAO = "青岛";
	public static String SHANDONG_ZIBO = "淄博";
	public static String SHANDONG_ZAOZHUANG = "枣庄";
	public static String SHANDONG_DONGYING = "东营";
	public static String SHANDONG_YANTAI = "烟台";
	public static String SHANDONG_WEIFANG = "潍坊";
	public static String SHANDONG_JINING = "济宁";
	public static String SHANDONG_TAIAN = "泰安";
	public static String SHANDONG_WEIHAI = "威海";
	public static String SHANDONG_RIZHAO = "日照";
	public static String SHANDONG_LAIWU = "莱芜";
	public static String SHANDONG_LINYI = "临沂";
	public static String SHANDONG_DEZHOU = "德州";
	public static String SHANDONG_LIAOCHENG = "聊城";
	public static String SHANDONG_BINZHOU = "滨州";
	public static String SHANDONG_HEZE = "菏泽";

	public static String HENAN = "河南";

	public static String HENAN_ZHENGZHOU = "郑州";
	public static String HENAN_KAIFENG = "开封";
	public static String HENAN_LUOYANG = "洛阳";
	public static String HENAN_PINGDINGSHAN = "平顶山";
	public static String HENAN_ANYANG = "安阳";
	public static String HENAN_HEBI = "鹤壁";
	public static String HENAN_XINXIANG = "新乡";
	public static String HENAN_JIAOZUO = "焦作";
	public static String HENAN_PUYANG = "濮阳";
	public static String HENAN_XUCHANG = "许昌";
	public static String HENAN_LUOHE = "漯河";
	public static String HENAN_SANMENXIA = "三门峡";
	public static String HENAN_NANYANG = "南阳";
	public static String HENAN_SHANGQIU = "商丘";
	public static String HENAN_XINYANG = "信阳";
	public static String HENAN_ZHOUKOU = "周口";
	public static String HENAN_ZHUMADIAN = "驻马店";
	public static String HENAN_JIYUAN = "济源";

	/**
	 * The Hubei entries are also bare names. This includes values such as 仙桃 and 神农架, which sit in
	 * the same flat list as the other cities.
	 */
	public static String HUBEI = "湖北";

	public static String HUBEI_WUHAN = "武汉";
	public static String HUBEI_HUANGSHI = "黄石";
	public static String HUBEI_SHIYAN = "十堰";
	public static String HUBEI_YICHANG = "宜昌";
	public static String HUBEI_XIANGFAN = "襄樊";
	public static String HUBEI_EZHOU = "鄂州";
	public static String HUBEI_JINGMEN = "荆门";
	public static String HUBEI_XIAOGAN = "孝感";
	public static String HUBEI_JINGZHOU = "荆州";
	public static String HUBEI_HUANGGANG = "黄冈";
	public static String HUBEI_XIANNING = "咸宁";
	public static String HUBEI_SUIZHOU = "随州";
	public static String HUBEI_ENSHI = "恩施";
	public static String HUBEI_XIANTAO = "仙桃";
	public static String HUBEI_QIANJIANG = "潜江";
	public static String HUBEI_TIANMEN = "天门";
	public static String HUBEI_SHENNONGJIA = "神农架";

	public static String HUNAN = "湖南";

	public static String HUNAN_CHANGSHA = "长沙";
	public static String HUNAN_ZHUZHOU = "株洲";
	public static String HUNAN_XIANGTAN = "湘潭";
	public static String HUNAN_HENGYANG = "衡阳";
	public static String HUNAN_SHAOYANG = "邵阳";
	public static String HUNAN_YUEYANG = "岳阳";
	public static String HUNAN_CHANGDE = "常德";
	public static String HUNAN_ZHANGJIAJIE = "张家界";
	public static String HUNAN_YIYANG = "益阳";
	public static String HUNAN_CHENZHOU = "郴州";
	public static String HUNAN_YONGZHOU = "永州";
	public static String HUNAN_HUAIHUA = "怀化";
	public static String HUNAN_LOUDI = "娄底";
	public static String HUNAN_XIANGXI = "湘西";

	/**
	 * Province groups like Guangdong list only bare names, so a value here equals an outside
	 * string only if that string has no 市 ending.
	 */
	public static String GUANGDONG = "广东";

	public static String GUANGDONG_GUANGZHOU = "广州";
	public static String GUANGDONG_SHAOGUAN = "韶关";
	public static String GUANGDONG_SHENZHEN = "深圳";
	public static String GUANGDONG_ZHUHAI = "珠海";
	public static String GUANGDONG_SHANTOU = "汕头";
	public static String GUANGDONG_FOSHAN = "佛山";
	public static String GUANGDONG_JIANGMEN = "江门";
	public static String GUANGDONG_ZHANJIANG = "湛江";
	public static String GUANGDONG_MAOMING = "茂名";
	public static String GUANGDONG_ZHAOQING = "肇庆";
	public static String GUANGDONG_HUIZHOU = "惠州";
	public static String GUANGDONG_MEIZHOU = "梅州";
	public static String GUANGDONG_SHANWEI = "汕尾";
	public static String GUANGDONG_HEYUAN = "河源";
	public static String GUANGDONG_YANGJIANG = "阳江";
	public static String GUANGDONG_QINGYUAN = "清远";
	/**
	 * Java identifiers may contain Chinese characters, so a field name with one compiles. Code
	 * referring to this field must spell it exactly as declared.
	 */
	public static String GUANGDONG_DONG莞 = "东莞";
	public static String GUANGDONG_ZHONGSHAN = "中山";
	public static String GUANGDONG_CHAOZHOU = "潮州";
	public static String GUANGDONG_JIEYANG = "揭阳";
	public static String GUANGDONG_YUNFU = "云浮";

	public static String GUANGXI = "广西";

	public static String GUANGXI_NANNING = "南宁";
	public static String GUANGXI_LIUZHOU = "柳州";
	public static String GUANGXI_GUILIN = "桂林";
	public static String GUANGXI_WUZHOU = "梧州";
	public static String GUANGXI_BEIHAI = "北海";
	public static String GUANGXI_FANGCHENGGANG = "防城港";
	public static String GUANGXI_QINZHOU = "钦州";
	public static String GUANGXI_GUIGANG = "贵港";
	/**
	 * This holds 玉林, while SHANXI2_YULIN holds 榆林. The two fields share a name ending but hold
	 * different strings.
	 */
	public static String GUANGXI_YULIN = "玉林";
	public static String GUANGXI_BAISE = "百色";
	public static String GUANGXI_HEZHOU = "贺州";
	public static String GUANGXI_HECHI = "河池";
	public static String GUANGXI_LAIBIN = "来宾";
	public static String GUANGXI_CHONGZUO = "崇左";

	/**
	 * This region value, 海南, equals the value of QINGHAI_HAINAN. Java interns string literals, so
	 * both fields refer to the same String object until one is reassigned. A value alone can't
	 * tell which of the two fields it came from, and a reverse lookup by value must allow for more
	 * than one field.
	 */
	public static String HAINAN = "海南";

	public static String HAINAN_HAIKOU = "海口";
	public static String HAINAN_SANYA = "三亚";
	public static String HAINAN_WUZHISHAN = "五指山";
	public static String HAINAN_QIONGHAI = "琼海";
	public static String HAINAN_ZHANZHOU = "儋州";
	public static String HAINAN_WENCHANG = "文昌";
	public static String HAINAN_WANNING = "万宁";
	public static String HAINAN_DONGFANG = "东方";

	/**
	 * Chongqing entries mix districts ending in 区, counties ending in 县, and autonomous counties
	 * ending in 自治县. A test such as endsWith("县") matches both 忠县 and the autonomous-county
	 * values.
	 */
	public static String CHONGQING = "重庆";

	public static String CHONGQING_WANZHOUQU = "万州区";
	public static String CHONGQING_FULINGQU = "涪陵区";
	public static String CHONGQING_YUZHONGQU = "渝中区";
	public static String CHONGQING_DADUKOUQU = "大渡口区";
	public static String CHONGQING_JIANGBEIQU = "江北区";
	public static String CHONGQING_SHAPINGBAQU = "沙坪坝区";
	public static String CHONGQING_JIULONGPOQU = "九龙坡区";
	public static String CHONGQING_NANANQU = "南岸区";
	public static String CHONGQING_BEIBEIQU = "北碚区";
	public static String CHONGQING_WANSHENGQU = "万盛区";
	public static String CHONGQING_SHUANGQIAOQU = "双桥区";
	public static String CHONGQING_YUBEIQU = "渝北区";
	public static String CHONGQING_BANANQU = "巴南区";
	public static String CHONGQING_CHANGSHOUQU = "长寿区";
	public static String CHONGQING_JIJIANGXIAN = "綦江县";
	public static String CHONGQING_TONGNANXIAN = "潼南县";
	public static String CHONGQING_TONGLIANGXIAN = "铜梁县";
	public static String CHONGQING_DAZUXIAN = "大足县";
	public static String CHONGQING_RONGCHANGXIAN = "荣昌县";
	public static String CHONGQING_BISHANXIAN = "璧山县";
	public static String CHONGQING_LIANGPINGXIAN = "梁平县";
	public static String CHONGQING_CHENGKOUXIAN = "城口县";
	public static String CHONGQING_FENGDUXIAN = "丰都县";
	public static String CHONGQING_DIANJIANGXIAN = "垫江县";
	public static String CHONGQING_WULONGXIAN = "武隆县";
	public static String CHONGQING_ZHONGXIAN = "忠县";
	public static String CHONGQING_KAIXIAN = "开县";
	public static String CHONGQING_YUNYANGXIAN = "云阳县";
	public static String CHONGQING_FENGJIEXIAN = "奉节县";
	public static String CHONGQING_WUSHANXIAN = "巫山县";
	public static String CHONGQING_WUXIXIAN = "巫溪县";
	public static String CHONGQING_QIANJIANGQU = "黔江区";
	/**
	 * The four autonomous-county values are the longest in this group: this one has eight
	 * characters, and the next three have ten. Since 忠县 has two, code that measures or cuts these
	 * names must not assume a short fixed length.
	 */
	public static String CHONGQING_SHIZHUTUJIAZUZIZHIXIAN = "石柱土家族自治县";
	public static String CHONGQING_XIUSHANTUJIAZUMIAOZUZIZHIXIAN = "秀山土家族苗族自治县";
	public static String CHONGQING_YOUYANGTUJIAZUMIAOZUZIZHIXIAN = "酉阳土家族苗族自治县";
	public static String CHONGQING_PENGSHUIMIAOZUTUJIAZUZIZHIXIAN = "彭水苗族土家族自治县";
	public static String CHONGQING_JIANGJINQU = "江津区";
	public static String CHONGQING_HECHUANQU = "合川区";
	public static String CHONGQING_YONGCHUANQU = "永川区";
	public static String CHONGQING_NANCHUANQU = "南川区";

	/**
	 * The Sichuan group returns to bare city and prefecture names with no suffix, like the other
	 * province groups.
	 */
	public static String SICHUAN = "四川";

	public static String SICHUAN_CHENGDU = "成都";
	public static String SICHUAN_ZIGONG = "自贡";
	public static String SICHUAN_PANZHIHUA = "攀枝花";
	public static String SICHUAN_LUZHOU = "泸州";
	public static String SICHUAN_DEYANG = "德阳";
	public static String SICHUAN_MIANYANG = "绵阳";
	public static String SICHUAN_GUANGYUAN = "广元";
	public static String SICHUAN_SUINING = "遂宁";
	public static String SICHUAN_NEIJIANG = "内江";
	public static String SICHUAN_LESHAN = "乐山";
	public static String SICHUAN_NANCHONG = "南充";
	public static String SICHUAN_MEISHAN = "眉山";
	public static String SICHUAN_YIBIN = "宜宾";
	public static String SICHUAN_GUANGAN = "广安";
	public static String SICHUAN_DACHUAN = "达川";
	public static String SICHUAN_YAAN = "雅安";
	public static String SICHUAN_BAZHONG = "巴中";
	public static String SICHUAN_ZIYANG = "资阳";
	public static String SICHUAN_ABA = "阿坝";
	public static String SICHUAN_GANZI = "甘孜";
	public static String SICHUAN_LIANGSHAN = "凉山";

	public static String GUIZHOU = "贵州";

	public static String GUIZHOU_GUIYANG = "贵阳";
	public static String GUIZHOU_LIUPANSHUI = "六盘水";
	public static String GUIZHOU_ZUNYI = "遵义";
	public static String GUIZHOU_ANSHUN = "安顺";
	public static String GUIZHOU_TONGREN = "铜仁";
	public static String GUIZHOU_QIANXINAN = "黔西南";
	public static String GUIZHOU_BIJIE = "毕节";
	public static String GUIZHOU_QIANDONGNAN = "黔东南";
	public static String GUIZHOU_QIANNAN = "黔南";

	public static String YUNNAN = "云南";

	public static String YUNNAN_KUNMING = "昆明";
	public static String YUNNAN_QUJING = "曲靖";
	public static String YUNNAN_YUXI = "玉溪";
	public static String YUNNAN_BAOSHAN = "保山";
	public static String YUNNAN_ZHAOTONG = "昭通";
	public static String YUNNAN_LIJIANG = "丽江";
	public static String YUNNAN_PUER = "普洱";
	public static String YUNNAN_LINCANG = "临沧";
	public static String YUNNAN_CHUXIONG = "楚雄";
	public static String YUNNAN_HONGHE = "红河";
	public static String YUNNAN_WENSHAN = "文山";
	public static String YUNNAN_XISHUANGBANNA = "西双版纳";
	public static String YUNNAN_DALI = "大理";
	public static String YUNNAN_DEHONG = "德宏";
	public static String YUNNAN_NUJIANGLI = "怒江";
	public static String YUNNAN_DIQING = "迪庆";

	/**
	 * The Xizang values are bare names, such as 拉萨, with no suffix.
	 */
	public static String XIZANG = "西藏";

	public static String XIZANG_LASA = "拉萨";
	public static String XIZANG_CHANGDU = "昌都";
	public static String XIZANG_SHANNAN = "山南";
	public static String XIZANG_RIKAZE = "日喀则";
	public static String XIZANG_NAQU = "那曲";
	public static String XIZANG_ALI = "阿里";
	public static String XIZANG_LINZHI = "林芝";

	/**
	 * This value is 陕西; the region field declared above as SHANXI holds 山西. Each one has its own
	 * group of city fields, and this group uses the SHANXI2_ prefix.
	 */
	public static String SHANXI2 = "陕西";

	public static String SHANXI2_XIAN = "西安";
	public static String SHANXI2_ONGCHUAN = "铜川";
	public static String SHANXI2_BAOJI = "宝鸡";
	public static String SHANXI2_ANYANG = "咸阳";
	public static String SHANXI2_WEINAN = "渭南";
	public static String SHANXI2_YANAN = "延安";
	public static String SHANXI2_HANZHONG = "汉中";
	/**
	 * This holds 榆林 and differs from GUANGXI_YULIN's 玉林, even though the field names end alike.
	 */
	public static String SHANXI2_YULIN = "榆林";
	public static String SHANXI2_ANKANG = "安康";
	public static String SHANXI2_SHANGLUO = "商洛";

	/**
	 * Entries in this group follow the same bare-name pattern, so each value equals outside text
	 * only when that text has no suffix.
	 */
	public static String GANSU = "甘肃";

	public static String GANSU_LANZHOU = "兰州";
	public static String GANSU_JIAYUGUAN = "嘉峪关";
	public static String GANSU_JINCHANG = "金昌";
	public static String GANSU_BAIYIN = "白银";
	public static String GANSU_TIANSHUI = "天水";
	public static String GANSU_WUWEI = "武威";
	public static String GANSU_ZHANGYE = "张掖";
	public static String GANSU_PINGLIANG = "平凉";
	public static String GANSU_JIUQUAN = "酒泉";
	public static String GANSU_QINGYANG = "庆阳";
	public static String GANSU_DINGXI = "定西";
	public static String GANSU_LONGNAN = "陇南";
	public static String GANSU_LINXIA = "临夏";
	public static String GANSU_GANNAN = "甘南";

	public static String QINGHAI = "青海";

	public static String QINGHAI_XINING = "西宁";
	public static String QINGHAI_HAIDONG = "海东";
	public static String QINGHAI_HAIBEI = "海北";
	public static String QINGHAI_HUANGNAN = "黄南";
	/**
	 * This holds 海南, the same text as the HAINAN region value. Equality tests can't distinguish
	 * this Qinghai entry from that province. Code that maps a value back to a field should use the
	 * region it is searching within, not the value alone.
	 */
	public static String QINGHAI_HAINAN = "海南";
	public static String QINGHAI_GUOLUO = "果洛";
	public static String QINGHAI_YUSHU = "玉树";
	public static String QINGHAI_MEIXI = "海西";

	/**
	 * The Ningxia group lists bare names, like the other province groups before XINJIANG.
	 */
	public static String NINGXIA = "宁夏";

	public static String NINGXIA_YINCHUAN = "银川";
	public static String NINGXIA_SHIZUISHAN = "石嘴山";
	public static String NINGXIA_WUZHONG = "吴忠";
	public static String NINGXIA_GUYUAN = "固原";
	public static String NINGXIA_ZHONGWEI = "中卫";

	/**
	 * The Xinjiang values are also bare names. This group is the last one in which no entry
	 * carries a suffix.
	 */
	public static String XINJIANG = "新疆";

	public static String XINJIANG_WULUMUQI = "乌鲁木齐";
	public static String XINJIANG_KELAMAYI = "克拉玛依";
	public static String XINJIANG_TULUFAN = "吐鲁番";
	public static String XINJIANG_HAMI = "哈密";
	public static String XINJIANG_CHANGJI = "昌吉";
	public static String XINJIANG_BOERTALA = "博尔塔拉";
	public static String XINJIANG_BAYINGUOLENG = "巴音郭楞";
	public static String XINJIANG_AKESU = "阿克苏";
	public static String XINJIANG_KEZILESU = "克孜勒苏";
	public static String XINJIANG_KASHI = "喀什";
	public static String XINJIANG_HETIAN = "和田";
	public static String XINJIANG_YILI = "伊犁";
	public static String XINJIANG_TACHENG = "塔城";
	public static String XINJIANG_ALETAI = "阿勒泰";
	public static String XINJIANG_SHIHEZI = "石河子";
	public static String XINJIANG_ALAER = "阿拉尔";
	public static String XINJIANG_TUMUSHUKE = "图木舒克";
	public static String XINJIANG_WUJIAQU = "五家渠";

	/**
	 * The Hong Kong district values all end in 区. Three of them are only two characters long: 东区,
	 * 南区 and 北区. Code that removes the suffix from these would leave a single character.
	 */
	public static String XIANGGANG = "香港";

	public static String XIANGGANG_ZHONGXIQU = "中西区";
	public static String XIANGGANG_DONGQU = "东区";
	public static String XIANGGANG_JIULONGCHENGQU = "九龙城区";
	public static String XIANGGANG_GUANTANGQU = "观塘区";
	public static String XIANGGANG_NANQU = "南区";
	public static String XIANGGANG_SHENSHUIQU = "深水埗区";
	public static String XIANGGANG_WANZIQU = "湾仔区";
	public static String XIANGGANG_HUANGDAXIANQU = "黄大仙区";
	public static String XIANGGANG_YOUJIANWANGQU = "油尖旺区";
	public static String XIANGGANG_LIDAOQU = "离岛区";
	public static String XIANGGANG_KUIQINGQU = "葵青区";
	public static String XIANGGANG_BEIQU = "北区";
	public static String XIANGGANG_XIGONGQU = "西贡区";
	public static String XIANGGANG_SHATIANQU = "沙田区";
	public static String XIANGGANG_TUNMENQU = "屯门区";
	public static String XIANGGANG_DAPUQU = "大埔区";
	public static String XIANGGANG_QUANWANQU = "荃湾区";
	public static String XIANGGANG_YUANLANGQU = "元朗区";

	/**
	 * Every Macau value ends in 堂区, which itself ends in 区. A plain endsWith("区") test therefore
	 * treats these the same as the district entries of the other groups.
	 */
	public static String AOMEN = "澳门";

	public static String AOMEN_HUADIMATANGQU = "花地玛堂区";
	public static String AOMEN_SHENGANDUONITANGQU = "圣安多尼堂区";
	public static String AOMEN_DATANGQU = "大堂区";
	public static String AOMEN_WANGDETANGQU = "望德堂区";
	public static String AOMEN_FENGSHUNTANGQU = "风顺堂区";
	public static String AOMEN_JIAMOTANGQU = "嘉模堂区";
	public static String AOMEN_SHENGFANGJIGETANGQU = "圣方济各堂区";

	/**
	 * The Taiwan entries mix 市 and 县 endings. Several pairs share their first two characters, such
	 * as 台北市 and 台北县, or 高雄市 and 高雄县. A prefix match on 台北 returns both, while equals returns only
	 * one.
	 */
	public static String TAIWAN = "台湾";

	public static String TAIWAN_TAIBEISHI = "台北市";
	public static String TAIWAN_GAOXIONGSHI = "高雄市";
	public static String TAIWAN_JILONGSHI = "基隆市";
	public static String TAIWAN_TAIZHONGSHI = "台中市";
	public static String TAIWAN_TAINANSHI = "台南市";
	public static String TAIWAN_XINZHUSHI = "新竹市";
	public static String TAIWAN_JIAYISHI = "嘉义市";
	public static String TAIWAN_TAIBEIXIAN = "台北县";
	public static String TAIWAN_YILANXIAN = "宜兰县";
	public static String TAIWAN_XINZHUXIAN = "新竹县";
	public static String TAIWAN_TAOYUANXIAN = "桃园县";
	public static String TAIWAN_MIAOLIXIAN = "苗栗县";
	public static String TAIWAN_TAIZHONGXIAN = "台中县";
	public static String TAIWAN_ZHANGHUAXIAN = "彰化县";
	public static String TAIWAN_NANTOUXIAN = "南投县";
	public static String TAIWAN_JIAYIXIAN = "嘉义县";
	public static String TAIWAN_YUNLINXIAN = "云林县";
	public static String TAIWAN_TAINANXIAN = "台南县";
	public static String TAIWAN_GAOXIONGXIAN = "高雄县";
	public static String TAIWAN_PINGDONGXIAN = "屏东县";
	public static String TAIWAN_TAIDONGXIAN = "台东县";
	public static String TAIWAN_HUALIANXIAN = "花莲县";
	public static String TAIWAN_PENGHUXIAN = "澎湖县";

	/**
	 * This is the last field, and no prefixed entries follow it. Its value, 国外, stands apart from
	 * every region group and is compared like any other single value.
	 */
	public static String GUOWAI = "国外";

}
