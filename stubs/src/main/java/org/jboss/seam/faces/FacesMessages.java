/*
 * Seam 2 の代替（stubs/）：本プログラムが呼ぶメンバだけを持つ、呼び出し元から書いた簡易版。
 */
package org.jboss.seam.faces;

import java.util.ArrayList;
import java.util.List;

import javax.faces.application.FacesMessage;

import org.jboss.seam.container.Container;

/**
 * リクエストのメッセージ（コンポーネント名 facesMessages）。コンソールが各行の後に表示して消す。
 */
public class FacesMessages {

    private final List<FacesMessage> messages = new ArrayList<FacesMessage>();

    public static FacesMessages instance() {
        return (FacesMessages) Container.instance().lookup("facesMessages", true);
    }

    public void add(FacesMessage message) {
        messages.add(message);
    }

    public void add(String message) {
        // The text is used as given, while Seam interpolates #n markers and EL here.
        add(new FacesMessage(message));
    }

    /** リソースバンドルは持たないので、既定の文言を使う。 */
    public void addFromResourceBundleOrDefault(FacesMessage.Severity severity, String key, String defaultText, Object... params) {
        add(new FacesMessage(severity, Container.interpolate(defaultText, params), null));
    }

    public List<FacesMessage> getCurrentMessages() {
        return messages;
    }

    public void clear() {
        messages.clear();
    }
}
