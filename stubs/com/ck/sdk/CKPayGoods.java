// Stand-in for the union channel SDK's CKPayGoods: the goods that the game asks to pay for.
package com.ck.sdk;

public class CKPayGoods {
    String goodsid, goodsName, goodsDesc, price, coinNum, buyNum, currency, rate, extension;

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCoinNum(String coinNum) {
        this.coinNum = coinNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getExtension() {
        return extension;
    }

    @Override
    public String toString() {
        return "goodsid=" + goodsid + " goodsName=" + goodsName + " goodsDesc=" + goodsDesc + " price=" + price
                + " coinNum=" + coinNum + " buyNum=" + buyNum + " currency=" + currency + " rate=" + rate
                + " extension=" + extension;
    }
}
