/*
 * Seam 2 と JBoss の代替（stubs/）：コンポーネントを作り、その注釈どおりに結び付けるコンテナ。
 * 登録するコンポーネントはリソース seam-components.txt の一覧（一行に一クラス）に従う。
 */
package org.jboss.seam.container;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javassist.util.proxy.MethodFilter;
import javassist.util.proxy.MethodHandler;
import javassist.util.proxy.ProxyFactory;
import javassist.util.proxy.ProxyObject;

import javax.ejb.Stateful;
import javax.ejb.Stateless;
import javax.el.ArrayELResolver;
import javax.el.BeanELResolver;
import javax.el.CompositeELResolver;
import javax.el.ELContext;
import javax.el.ELResolver;
import javax.el.ExpressionFactory;
import javax.el.FunctionMapper;
import javax.el.ListELResolver;
import javax.el.MapELResolver;
import javax.el.ValueExpression;
import javax.el.VariableMapper;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.EntityTransaction;
import javax.persistence.Persistence;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Factory;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Logger;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Out;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.security.Restrict;
import org.jboss.seam.faces.FacesMessages;
import org.jboss.seam.framework.EntityHome;
import org.jboss.seam.log.Log;
import org.jboss.seam.security.Identity;

/**
 * コンテナ。イベントコンテキストは一リクエスト、会話とセッションは実行中ずっと続く。
 * 各リクエストは一つのトランザクションで行う。
 */
public class Container {

    /**
     * The search runs through event, conversation, session and application only, whereas Seam 2
     * also searches the page context after the event context and the business-process context
     * before the application context.
     */
    private static final ScopeType[] LOOKUP_ORDER = {
        ScopeType.EVENT, ScopeType.CONVERSATION, ScopeType.SESSION, ScopeType.APPLICATION };

    private static final Pattern EL_IN_QL = Pattern.compile("#\\{[^}]*\\}");

    private static Container current;

    private final Map<ScopeType, Map<String, Object>> contexts = new EnumMap<ScopeType, Map<String, Object>>(ScopeType.class);
    private final Map<String, Class<?>> components = new HashMap<String, Class<?>>();
    private final Map<String, Method> factories = new HashMap<String, Method>();
    private final Map<String, String> factoryOwners = new HashMap<String, String>();
    private final ExpressionFactory expressionFactory = ExpressionFactory.newInstance();
    private final EntityManagerFactory emf;
    /** 会話の永続化コンテキスト（entityManager：EntityHome と EntityQuery が使う）。 */
    private final EntityManager em;
    /** @PersistenceContext に注入する、トランザクションの間だけの永続化コンテキスト。 */
    private final EntityManager txEm;

    private Container(String unit) throws IOException, ClassNotFoundException {
        for (ScopeType s : LOOKUP_ORDER) {
            contexts.put(s, new HashMap<String, Object>());
        }
        current = this;
        emf = Persistence.createEntityManagerFactory(unit);
        em = wrap(emf.createEntityManager());
        txEm = wrap(emf.createEntityManager());
        contexts.get(ScopeType.APPLICATION).put("entityManager", em);
        // Components come only from this list, whereas Seam 2 finds @Name classes by scanning the
        // archives that contain seam.properties.
        InputStream list = Container.class.getClassLoader().getResourceAsStream("seam-components.txt");
        BufferedReader in = new BufferedReader(new InputStreamReader(list, "UTF-8"));
        for (String line; (line = in.readLine()) != null;) {
            line = line.trim();
            if (line.length() > 0 && !line.startsWith("#")) {
                register(Class.forName(line));
            }
        }
        in.close();
    }

    /** createQuery で #{…} を束縛するエンティティマネージャ。 */
    private EntityManager wrap(final EntityManager target) {
        return (EntityManager) Proxy.newProxyInstance(EntityManager.class.getClassLoader(),
                new Class<?>[] { EntityManager.class }, (proxy, method, args) -> {
                    if (method.getName().equals("createQuery") && args.length == 1 && args[0] instanceof String) {
                        return bind(target, (String) args[0]);
                    }
                    try {
                        return method.invoke(target, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
    }

    /** 永続化ユニット kuzumeji でコンテナを起動する（スキーマを作り import.sql を読み込む）。 */
    public static Container boot() throws IOException, ClassNotFoundException {
        if (current != null) {
            current.emf.close();
        }
        return new Container("kuzumeji");
    }

    public static Container instance() {
        return current;
    }

    private void register(Class<?> type) {
        String name = type.getAnnotation(Name.class).value();
        if (components.put(name, type) != null) {
            throw new IllegalStateException("component registered twice: " + name);
        }
        for (Method m : type.getMethods()) {
            Factory f = m.getAnnotation(Factory.class);
            if (f != null) {
                String var = f.value().length() > 0 ? f.value()
                        : Character.toLowerCase(m.getName().charAt(3)) + m.getName().substring(4);
                factories.put(var, m);
                factoryOwners.put(var, name);
            }
        }
    }

    public EntityManager getEntityManager() {
        return em;
    }

    // ------------------------------------------------------------------ requests

    /** 一リクエストを一トランザクションで行う。失敗すればロールバックして永続化コンテキストを空にする。 */
    public <T> T request(Callable<T> work) throws Exception {
        EntityTransaction tx = em.getTransaction();
        tx.begin();
        try {
            T result = work.call();
            if (tx.getRollbackOnly()) {
                tx.rollback();
                forgetDetached();
            } else {
                tx.commit();
            }
            return result;
        } catch (Exception e) {
            if (tx.isActive()) {
                tx.rollback();
            }
            forgetDetached();
            throw e;
        } finally {
            txEm.clear();
            contexts.get(ScopeType.EVENT).clear();
        }
    }

    /**
     * ロールバックの後は永続化コンテキストを空にする。ホームが持っていた保存済みのエンティティは
     * 切り離されたので捨て、ホーム自身の find() でデータベースから読み直させる。
     */
    private void forgetDetached() {
        em.clear();
        List<Object> homes = new ArrayList<Object>();
        try {
            Field instance = EntityHome.class.getDeclaredField("instance");
            for (Map<String, Object> context : contexts.values()) {
                for (Object value : context.values()) {
                    Object entity = value instanceof EntityHome ? get(instance, value) : null;
                    if (entity != null && entity.getClass().getMethod("getId").invoke(entity) != null) {
                        set(instance, value, null);
                        homes.add(value);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (Object home : homes) {
            try {
                ((EntityHome<?>) home).getInstance();
            } catch (RuntimeException e) {
                log(home.getClass()).warn("reload failed: #0", e);
            }
        }
    }

    /** ログアウト：会話とセッションを終える（永続化コンテキストも次のセッションに持ち越さない）。 */
    public void endSession() {
        em.clear();
        contexts.get(ScopeType.CONVERSATION).clear();
        contexts.get(ScopeType.SESSION).clear();
    }

    // ------------------------------------------------------------------ EL

    public Object evaluate(String expression) {
        ELContext ctx = new Context();
        return expressionFactory.createValueExpression(ctx, expression, Object.class).getValue(ctx);
    }

    /** 画面の入力のように、文字列を式の型に変換して設定する。 */
    public void setValue(String expression, String text) {
        ELContext ctx = new Context();
        ValueExpression ve = expressionFactory.createValueExpression(ctx, expression, Object.class);
        Class<?> type = ve.getType(ctx);
        Object value = text;
        if (type != null && Date.class.isAssignableFrom(type)) {
            try {
                value = text.length() == 0 ? null
                        : new SimpleDateFormat(text.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd").parse(text);
            } catch (ParseException e) {
                throw new IllegalArgumentException("日付は yyyy-MM-dd または yyyy-MM-dd HH:mm です: " + text);
            }
        } else if (type != null && type != Object.class) {
            value = text.length() == 0 && !type.isPrimitive() && type != String.class
                    ? null : expressionFactory.coerceToType(text, type);
        }
        ve.setValue(ctx, value);
    }

    private class Context extends ELContext {
        private final CompositeELResolver resolver = new CompositeELResolver();

        Context() {
            resolver.add(new ComponentResolver());
            if (expressionFactory.getStreamELResolver() != null) {
                resolver.add(expressionFactory.getStreamELResolver());
            }
            resolver.add(new MapELResolver());
            resolver.add(new ListELResolver());
            resolver.add(new ArrayELResolver());
            resolver.add(new BeanELResolver());
        }

        @Override
        public ELResolver getELResolver() {
            return resolver;
        }

        @Override
        public FunctionMapper getFunctionMapper() {
            return null;
        }

        @Override
        public VariableMapper getVariableMapper() {
            return null;
        }
    }

    /** 式の先頭の名前をコンテキスト変数・ファクトリ・コンポーネントから引く。 */
    private class ComponentResolver extends ELResolver {
        @Override
        public Object getValue(ELContext ctx, Object base, Object property) {
            if (base != null) {
                return null;
            }
            String name = property.toString();
            Object value = lookup(name, true);
            if (value != null || isKnown(name)) {
                ctx.setPropertyResolved(true);
            }
            return value;
        }

        @Override
        public Class<?> getType(ELContext ctx, Object base, Object property) {
            Object value = getValue(ctx, base, property);
            return value == null ? null : value.getClass();
        }

        @Override
        public void setValue(ELContext ctx, Object base, Object property, Object value) {
        }

        @Override
        public boolean isReadOnly(ELContext ctx, Object base, Object property) {
            return base == null;
        }

        @Override
        public java.util.Iterator<java.beans.FeatureDescriptor> getFeatureDescriptors(ELContext ctx, Object base) {
            return null;
        }

        @Override
        public Class<?> getCommonPropertyType(ELContext ctx, Object base) {
            return base == null ? String.class : null;
        }
    }

    private boolean isKnown(String name) {
        return contextValue(name) != null || factories.containsKey(name) || components.containsKey(name);
    }

    /** イベント・会話・セッション・アプリケーションの順に探した値。 */
    private Object contextValue(String name) {
        for (ScopeType s : LOOKUP_ORDER) {
            Object value = contexts.get(s).get(name);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ components

    /**
     * 名前をイベント・会話・セッション・アプリケーションの順に探し、無ければファクトリで作り、
     * それも無ければ create のときコンポーネントを作る。
     */
    public Object lookup(String name, boolean create) {
        Object found = contextValue(name);
        if (found != null) {
            return found;
        }
        if (name.equals("identity")) {
            Identity identity = new Identity();
            contexts.get(ScopeType.SESSION).put(name, identity);
            return identity;
        }
        if (name.equals("facesMessages")) {
            FacesMessages messages = new FacesMessages();
            contexts.get(ScopeType.CONVERSATION).put(name, messages);
            return messages;
        }
        Method factory = factories.get(name);
        if (factory != null) {
            String owner = factoryOwners.get(name);
            Object value = invoke(lookup(owner, true), factory);
            if (value == null) {
                return contextValue(name);
            }
            ScopeType scope = factory.getAnnotation(Factory.class).scope();
            contexts.get(scope == ScopeType.UNSPECIFIED ? outScope(components.get(owner)) : scope).put(name, value);
            return value;
        }
        if (create && components.containsKey(name)) {
            return instantiate(name);
        }
        return null;
    }

    private static Object invoke(Object target, Method method, Object... args) {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static ScopeType scopeOf(Class<?> type) {
        Scope scope = type.getAnnotation(Scope.class);
        if (scope != null) {
            return scope.value();
        }
        if (type.isAnnotationPresent(Stateless.class)) {
            return ScopeType.STATELESS;
        }
        return type.isAnnotationPresent(Stateful.class) ? ScopeType.CONVERSATION : ScopeType.EVENT;
    }

    private static ScopeType outScope(Class<?> type) {
        ScopeType scope = scopeOf(type);
        return scope == ScopeType.STATELESS ? ScopeType.EVENT : scope;
    }

    private static final MethodFilter PUBLIC_METHODS = new MethodFilter() {
        public boolean isHandled(Method m) {
            return Modifier.isPublic(m.getModifiers()) && m.getDeclaringClass() != Object.class;
        }
    };

    private Object instantiate(String name) {
        Class<?> type = components.get(name);
        ProxyFactory pf = new ProxyFactory();
        pf.setSuperclass(type);
        pf.setFilter(PUBLIC_METHODS);
        Object component;
        try {
            component = pf.createClass().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create component " + name, e);
        }
        ((ProxyObject) component).setHandler(new Interceptor(type));
        for (Field f : fields(type)) {
            if (f.isAnnotationPresent(Logger.class)) {
                set(f, component, log(type));
            }
            if (f.isAnnotationPresent(PersistenceContext.class)) {
                set(f, component, txEm);
            }
        }
        ScopeType scope = scopeOf(type);
        if (scope != ScopeType.STATELESS) {
            contexts.get(scope).put(name, component);
        }
        return component;
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> result = new ArrayList<Field>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                result.add(f);
            }
        }
        return result;
    }

    private static void set(Field f, Object target, Object value) {
        try {
            f.setAccessible(true);
            f.set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object get(Field f, Object target) {
        try {
            f.setAccessible(true);
            return f.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 外からの呼び出しごとに @Restrict を確かめ、@In で注入し、呼び出しの後 @Out で公開する。 */
    private class Interceptor implements MethodHandler {
        private final Class<?> type;
        private int depth;

        Interceptor(Class<?> type) {
            this.type = type;
        }

        public Object invoke(Object self, Method method, Method proceed, Object[] args) throws Throwable {
            if (depth == 0) {
                restrict(method.getAnnotation(Restrict.class));
                restrict(type.getAnnotation(Restrict.class));
                inject(self);
            }
            depth++;
            try {
                Object result = proceed.invoke(self, args);
                if (depth == 1) {
                    outject(self);
                }
                return result;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            } finally {
                depth--;
            }
        }

        private void restrict(Restrict restrict) {
            // An empty @Restrict value is skipped here, whereas Seam 2 then runs a default
            // permission check on the component and method. A failed check throws a plain
            // SecurityException, where Seam 2 throws its own authorization exceptions.
            if (restrict != null && restrict.value().length() > 0
                    && !Boolean.TRUE.equals(evaluate(restrict.value()))) {
                throw new SecurityException("許可されていません: " + type.getAnnotation(Name.class).value() + " " + restrict.value());
            }
        }

        private void inject(Object self) {
            for (Field f : fields(type)) {
                In in = f.getAnnotation(In.class);
                if (in != null) {
                    String name = in.value().length() > 0 ? in.value() : f.getName();
                    Object value = name.startsWith("#{") ? evaluate(name) : lookup(name, in.create());
                    if (value == null && in.required()) {
                        throw new IllegalStateException("@In attribute requires non-null value: "
                                + type.getAnnotation(Name.class).value() + "." + name);
                    }
                    set(f, self, value);
                }
            }
        }

        private void outject(Object self) {
            for (Field f : fields(type)) {
                Out out = f.getAnnotation(Out.class);
                if (out == null) {
                    continue;
                }
                String name = out.value().length() > 0 ? out.value() : f.getName();
                ScopeType scope = out.scope() == ScopeType.UNSPECIFIED ? outScope(type) : out.scope();
                Object value = get(f, self);
                if (value == null && out.required()) {
                    throw new IllegalStateException("@Out attribute requires non-null value: "
                            + type.getAnnotation(Name.class).value() + "." + name);
                }
                if (value == null) {
                    contexts.get(scope).remove(name);
                } else {
                    contexts.get(scope).put(name, value);
                }
            }
        }
    }

    // ------------------------------------------------------------------ persistence and log

    /** EJB-QL 中の #{…} を名前付きパラメータに置き換え、EL で評価した値を渡す。 */
    private Query bind(EntityManager target, String ql) {
        Matcher m = EL_IN_QL.matcher(ql);
        StringBuffer sb = new StringBuffer();
        List<String> expressions = new ArrayList<String>();
        while (m.find()) {
            expressions.add(m.group());
            m.appendReplacement(sb, ":el" + expressions.size());
        }
        m.appendTail(sb);
        Query query = target.createQuery(sb.toString());
        for (int i = 0; i < expressions.size(); i++) {
            query.setParameter("el" + (i + 1), evaluate(expressions.get(i)));
        }
        return query;
    }

    /** メッセージ中の #0, #1 … を引数で置き換える。 */
    public static String interpolate(String message, Object... params) {
        String result = message;
        // Only positional #n markers are replaced here, whereas Seam's interpolation also
        // evaluates #{…} expressions in the message.
        for (int i = params.length - 1; i >= 0; i--) {
            result = result.replace("#" + i, String.valueOf(params[i]));
        }
        return result;
    }

    public Log log(final Class<?> type) {
        return new Log() {
            // Debug messages are dropped in this stub, whereas Seam's Log passes them to the
            // logging backend at debug level.
            public void debug(Object message, Object... params) {
            }

            public void info(Object message, Object... params) {
                print("INFO", message, params);
            }

            public void warn(Object message, Object... params) {
                print("WARN", message, params);
            }

            public void error(Object message, Object... params) {
                print("ERROR", message, params);
            }

            private void print(String level, Object message, Object... params) {
                Class<?> named = ProxyObject.class.isAssignableFrom(type) ? type.getSuperclass() : type;
                System.err.println(level + " [" + named.getSimpleName() + "] " + interpolate(String.valueOf(message), params));
            }
        };
    }
}
