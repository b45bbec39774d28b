package jp.quadevex.kuzumeji.model;

import jp.quadevex.kuzumeji.model.common.Contact;

/**
 * 自社ペイロード管理インタフェース。
 *
 */
public interface ContactManager {

    /**
     * 自社ペイロード.
     *
     * @return Contact
     */
    Contact getContact();

    /**
     * 自社ペイロード.
     *
     * @param aContact
     *            Contact
     */
    void setContact(final Contact aContact);
}
