/*
 * Holds one row of a currency-pair rate band: a deal date and a pair kept as strings, and base,
 * maximum and minimum rates kept as Doubles, each with a plain getter and setter. Unlike the id,
 * every column field starts at an empty string or zero.
 */
package com.dalrotec.cwap.s.util.db;

@Table(name="cny_band")
public class CnyBand
{
    /**
     * This is the only column marked auto=true and the only field left null until it is set.
     */
    @TableColumn(auto=true)
    private Long id;
    
    @TableColumn
    private String deal_date="";
    
    @TableColumn
    private String ccy_pair="";
    
    @TableColumn
    private Double base_rate=0D;
    
    @TableColumn
    private Double max_rate=0D;
    
    @TableColumn
    private Double min_rate=0D;


    public String getDeal_date()
    {
        return deal_date;
    }

    public void setDeal_date(String deal_date)
    {
        this.deal_date = deal_date;
    }

    public String getCcy_pair()
    {
        return ccy_pair;
    }

    public void setCcy_pair(String ccy_pair)
    {
        this.ccy_pair = ccy_pair;
    }

    public Double getBase_rate()
    {
        return base_rate;
    }

    public void setBase_rate(Double base_rate)
    {
        this.base_rate = base_rate;
    }

    public Double getMax_rate()
    {
        return max_rate;
    }

    public void setMax_rate(Double max_rate)
    {
        this.max_rate = max_rate;
    }

    public Double getMin_rate()
    {
        return min_rate;
    }

    public void setMin_rate(Double min_rate)
    {
        this.min_rate = min_rate;
    }

    public Long getId()
    {
        return id;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

   
    
}
