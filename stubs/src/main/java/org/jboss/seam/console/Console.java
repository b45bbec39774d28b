/*
 * JBoss と JSF 画面の代替（stubs/）：標準入力から EL の行を読み、画面のように評価するコンソール。プログラムの起動点。
 *   #{式}=文字列   値を設定する（画面の入力欄）
 *   #{式}          値を評価して表示する（メソッド呼び出しも可：#{regularHome.persist()}）
 * 各行は一リクエスト・一トランザクションで、その後にリクエストのメッセージを表示する。
 */
package org.jboss.seam.console;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.concurrent.Callable;

import javax.faces.application.FacesMessage;

import org.jboss.seam.container.Container;
import org.jboss.seam.faces.FacesMessages;

public final class Console {

    private static final java.util.logging.Logger HIBERNATE = java.util.logging.Logger.getLogger("org.hibernate");

    private Console() {
    }

    public static void main(String[] args) throws Exception {
        HIBERNATE.setLevel(java.util.logging.Level.OFF);
        PrintStream out = new PrintStream(System.out, true, "UTF-8");
        Container container = Container.boot();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        boolean prompt = System.console() != null;
        if (prompt) {
            out.print("kuzumeji> ");
        }
        for (String line; (line = in.readLine()) != null;) {
            String text = run(container, line);
            if (text.length() > 0) {
                out.println(text);
            }
            if (prompt) {
                out.print("kuzumeji> ");
            }
        }
    }

    /** 一行を一リクエストとして行い、表示する文字列（値とメッセージ、または一行のエラー）を返す。 */
    public static String run(final Container container, String line) {
        final String input = line.trim();
        if (input.length() == 0) {
            return "";
        }
        final StringBuilder text = new StringBuilder();
        try {
            container.request(new Callable<Void>() {
                public Void call() {
                    int eq = input.indexOf("}=");
                    if (input.startsWith("#{") && eq > 0) {
                        container.setValue(input.substring(0, eq + 1), input.substring(eq + 2));
                    } else {
                        text.append(container.evaluate(input));
                    }
                    for (FacesMessage m : FacesMessages.instance().getCurrentMessages()) {
                        text.append(text.length() > 0 ? "\n" : "").append("* ").append(m.getSummary());
                    }
                    FacesMessages.instance().clear();
                    return null;
                }
            });
        } catch (Exception e) {
            FacesMessages.instance().clear();
            Throwable cause = e;
            while (cause.getCause() != null && cause.getCause() != cause) {
                cause = cause.getCause();
            }
            return "ERROR: " + cause.getClass().getSimpleName() + ": " + cause.getMessage();
        }
        return text.toString();
    }
}
