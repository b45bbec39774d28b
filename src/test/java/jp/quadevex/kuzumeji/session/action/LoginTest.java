/*
 * Tests login through the authenticator the container wires up, by sending console lines. It
 * covers passwords kept in the database, refusals of wrong or unknown users and inactive persons,
 * and switching to another person through searchForm.switchNo. The last test starts an in-memory
 * UnboundID directory server, stores its location and domain as Param rows, and logs in by simple
 * bind; the ldap field keeps that server so stopLdap can shut it down after the test.
 */
package jp.quadevex.kuzumeji.session.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import jp.quadevex.kuzumeji.ConsoleTest;
import jp.quadevex.kuzumeji.model.resource.Param;

import org.junit.After;
import org.junit.Test;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedSimpleBindRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryOperationInterceptor;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.SimpleBindRequest;

/**
 * ログイン：コンソールの行として、コンテナがつないだ authenticator を通す。
 */
public class LoginTest extends ConsoleTest {

    /**
     * Set only by the directory test; it stays null in the other tests.
     */
    private InMemoryDirectoryServer ldap;

    @After
    public void stopLdap() {
        if (ldap != null) {
            // shutDown(true) also closes connections that are still open to the server.
            ldap.shutDown(true);
        }
    }

    @Test
    public void loginWithPasswordKeptInDatabase() {
        assertEquals("loggedIn\n* Welcome, admin", login("admin", "admin"));
        assertEquals("管理者", run("#{mine.name}"));
        // admin holds both the su and accounting roles after login.
        assertEquals("true", run("#{identity.hasRole('su')}"));
        assertEquals("true", run("#{identity.hasRole('accounting')}"));
        // 担当者を文字列にしてもパスワードは出さない
        assertFalse(run("#{mine}").contains("password"));
    }

    @Test
    public void refusesWrongPasswordUnknownUserAndInactivePerson() throws Exception {
        // Before any login, reading the list fails with a SecurityException.
        assertTrue(run("#{regularList.resultList}").startsWith("ERROR: SecurityException"));
        assertEquals("null\n* Login failed", login("admin", "wrong"));
        assertEquals("false", run("#{identity.loggedIn}"));
        assertEquals("null\n* Login failed", login("nobody", "admin"));
        // Every person, admin included, is made inactive, so the right password fails too.
        update("update Person p set p.active = false");
        assertEquals("null\n* Login failed", login("admin", "admin"));
        // After the failed login, no role is held.
        assertEquals("false", run("#{identity.hasRole('su')}"));
    }

    /** su 権限の者が searchForm の switchNo を入れてログインすると、その人としてログインする。 */
    @Test
    public void suSwitchesToAnotherPerson() {
        login("admin", "admin");
        run("#{regularHome.instance.no}=E001", "#{regularHome.instance.name}=山田太郎",
                "#{regularHome.instance.password}=pw", "#{regularHome.persist()}");
        // The login reuses admin's credentials already in identity; the greeting still names admin
        // while mine becomes E001.
        assertEquals("loggedIn\n* Welcome, admin", run("#{searchForm.switchNo}=E001", "#{identity.login()}"));
        // originalNo keeps admin, the number before the switch.
        assertEquals("E001 admin", run("#{mine.no} #{mine.originalNo}"));
        // The switched person does not inherit su.
        assertEquals("false", run("#{identity.hasRole('su')}"));

        // A number that matches no person fails the login.
        assertEquals("null\n* Login failed", run("#{searchForm.switchNo}=X999", "#{identity.login()}"));
        // su 権限のない者は切り替えられない
        assertEquals("null\n* Login failed", run("#{searchForm.switchNo}=admin", "#{identity.username}=E001",
                "#{identity.password}=pw", "#{identity.login()}"));
        // With switchNo empty, E001 logs in as itself and originalNo is empty.
        assertEquals("loggedIn\n* Welcome, E001", run("#{searchForm.switchNo}=", "#{identity.login()}"));
        assertEquals("E001 ", run("#{mine.no} #{mine.originalNo}"));
    }

    /** LDAP接続先 と LDAPドメイン があれば、ユーザ名@ドメイン で LDAP に簡易バインドし、pid で担当者を引く。 */
    @Test
    public void loginThroughLdapServerOnThisMachine() throws Exception {
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=com");
        // Port 0 lets the server take a free port, which is read back when the Param row is
        // written.
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", 0));
        // AD のように user@domain でのバインドを受け付ける
        config.addInMemoryOperationInterceptor(new InMemoryOperationInterceptor() {
            @Override
            public void processSimpleBindRequest(InMemoryInterceptedSimpleBindRequest request) throws LDAPException {
                SimpleBindRequest bind = request.getRequest();
                // Drops the domain suffix to get the uid part of the bind name.
                String user = bind.getBindDN().replace("@example.com", "");
                // 空の名前は、そうするサーバのように匿名バインドとして通す
                request.setRequest(bind.getBindDN().length() == 0 ? new SimpleBindRequest()
                        : new SimpleBindRequest("uid=" + user + ",dc=example,dc=com", bind.getPassword().getValue()));
            }
        });
        ldap = new InMemoryDirectoryServer(config);
        ldap.add("dn: dc=example,dc=com", "objectClass: top", "objectClass: domain", "dc: example");
        // taro and jiro have the same password, but only taro will be linked to a person.
        ldap.add("dn: uid=taro,dc=example,dc=com", "objectClass: top", "objectClass: account", "objectClass: simpleSecurityObject", "uid: taro", "userPassword: secret");
        ldap.add("dn: uid=jiro,dc=example,dc=com", "objectClass: top", "objectClass: account", "objectClass: simpleSecurityObject", "uid: jiro", "userPassword: secret");
        ldap.startListening();
        param("LDAP接続先", "ldap://localhost:" + ldap.getListenPort());
        param("LDAPドメイン", "example.com");
        // Every person's pid becomes taro, so binding as taro finds the admin person.
        update("update Person p set p.pid = 'taro'");

        assertEquals("null\n* Login failed", login("taro", "wrong"));
        // admin has no directory entry, so its database password no longer lets it in.
        assertEquals("null\n* Login failed", login("admin", "admin"));
        // jiro binds, but no person has pid jiro, so login fails.
        assertEquals("null\n* Login failed", login("jiro", "secret"));
        assertEquals("loggedIn\n* Welcome, taro", login("taro", "secret"));
        // The session is the person whose pid is taro, which is admin.
        assertEquals("admin", run("#{mine.no}"));
        // LDAPドメイン がなく名前が空なら、pid が空の担当者がいてもログインしない
        update("update Param p set p.val = '' where p.key = 'LDAPドメイン'");
        update("update Person p set p.pid = ''");
        run("#{identity.logout()}");
        // Empty domain, empty name and empty pid together still give no login.
        assertEquals("null\n* Login failed", login("", "secret"));
    }

    private void param(final String key, final String val) throws Exception {
        // Runs in a container request so the new Param row is persisted with category 定数.
        container.request(new Callable<Void>() {
            public Void call() {
                Param p = new Param();
                p.setCat("定数");
                p.setKey(key);
                p.setVal(val);
                container.getEntityManager().persist(p);
                return null;
            }
        });
    }
}
