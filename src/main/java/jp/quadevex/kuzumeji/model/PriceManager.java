package jp.quadevex.kuzumeji.model;

import jp.quadevex.kuzumeji.model.common.Price;

/**
 * 負担割合管理インタフェース。
 *
 */
public interface PriceManager {

    /**
     * 負担割合ペイロード.
     *
     * @return Price
     */
    Price getPrice();

    /**
     * 負担割合ペイロード.
     *
     * @param aPrice
     *            Price
     */
    void setPrice(final Price aPrice);
}
