package jp.quadevex.kuzumeji.model;

import jp.quadevex.kuzumeji.model.common.Bill;

/**
 * 請求ペイロード管理インタフェース。
 *
 */
public interface BillManager {

    /**
     * 請求ペイロード.
     *
     * @return Bill
     */
    Bill getBill();

    /**
     * 請求ペイロード.
     *
     * @param aBill
     *            Bill
     */
    void setBill(final Bill aBill);
}
