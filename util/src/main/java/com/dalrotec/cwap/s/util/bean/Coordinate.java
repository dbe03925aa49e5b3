package com.dalrotec.cwap.s.util.bean;

/**
 * 经纬度坐标的距离及相对方向计算
 */
public class Coordinate {
	
	
	/**
	 * 椭圆半径单位m
	 */
	public final static String RADIUS_UNIT="M";//m 米
	
	public static void main(String[] args) {
		
	}
	
	public final static double EARTH_RADIUS = 6378137.0;//地球椭圆半径
	
    /** 
     * 计算地球上任意两点(经纬度)距离 
     *  
     * @param longt1 第一点经度
     * @param lat1 第一点纬度
     * @param longt2 第二点经度
     * @param lat2 第二点纬度
     * @return 返回距离 单位：米 
     */  
    public static double distance(double longt1, double lat1, double longt2,double lat2) {  
    	
    	 // Flat-earth approximation: the longitude gap is scaled by the cosine of the mean
    	 // latitude. Degrees become metres via radius·π/180, so one degree of latitude is about
    	 // 111319 m.
    	 double x = (longt2 - longt1)*PI*EARTH_RADIUS*Math.cos(((lat1+lat2)/2)*PI/180)/180;
         double y = ((lat2-lat1)*PI*EARTH_RADIUS)/180;
        return hypot(x,y);  
    } 
    
    private static double hypot(double d1,double d2){
    	return Math.hypot(d1, d2);
    }
    
 // 圆周率
    private static final double  PI = Math.PI;
    
    /**
     * 计算相对于原点的  Cos
     * (为经度)
     */
    public static double relativeCos(double longt1, double lat1, double longt2,double lat2){
    	     double dx=longt2 - longt1;
             double dy=lat2 -lat1;
             // Works on raw degree differences without latitude correction. Two identical points
             // give 0/0, which is NaN.
             return dx/Math.sqrt(dx*dx+dy*dy);
     }
    
    /**
     * 计算相对于原点的 Sin
     */
    public static double relativeSin(double longt1, double lat1, double longt2,double lat2){
    	  double dx=longt2 - longt1;
          double dy=lat2 -lat1;
          return dy/Math.sqrt(dx*dx+dy*dy);
    }
}
