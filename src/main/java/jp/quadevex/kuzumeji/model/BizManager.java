package jp.quadevex.kuzumeji.model;

import jp.quadevex.kuzumeji.model.common.Biz;

/**
 * 物件ペイロード管理インタフェース。
 *
 */
public interface BizManager {

    /**
     * 物件ペイロード.
     *
     * @return Biz
     */
    Biz getBiz();

    /**
     * 物件ペイロード.
     *
     * @param aBiz
     *            Biz
     */
    void setBiz(final Biz aBiz);
}
