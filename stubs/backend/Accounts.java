// Stand-in for the app's backend: accounts, SMS codes, login tokens and push client ids, in memory.
package backend;

import static backend.BackendServer.BAD_FIELD;
import static backend.BackendServer.GSON;
import static backend.BackendServer.NOT_LOGGED_IN;
import static backend.BackendServer.log;
import static backend.BackendServer.need;
import static backend.BackendServer.ok;
import static backend.BackendServer.phone;
import static backend.BackendServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Accounts start from seed.json "accounts" (passwords as MD5 hex) and gain registrations. Login
 * issues a token; a body with "userName" and no "userPwd" is the start-up re-login, which needs
 * that token in the "token" request header.
 */
class Accounts {

    static final String WRONG_LOGIN = "20001";
    static final String PHONE_TAKEN = "20002";
    static final String NO_ACCOUNT = "20003";
    static final String WRONG_CODE = "20004";

    static class Account {
        String userId;
        String userName;
        String phone;
        String pwdMd5;
        String isTServer;
        boolean official;
        transient String token;
        transient String cid;
    }

    private final List<Account> list = new ArrayList<>();
    /** The users' cars, which hold each account's car; set once they exist. */
    Cars cars;
    /** phone -> last SMS code sent for registering / for resetting the password. */
    private final Map<String, String> registerCodes = new HashMap<>();
    private final Map<String, String> resetCodes = new HashMap<>();
    /** new phone -> last SMS code sent for changing the phone. */
    private final Map<String, String> changeCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 20000;

    Accounts(JsonObject seed) {
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            list.add(GSON.fromJson(e, Account.class));
        }
    }

    void addRoutes(Map<String, BackendServer.Handler> r) {
        r.put("login/user-login", this::login);
        r.put("login/officia-user-login", this::officialLogin);
        r.put("users/send-sms", (b, h) -> sendCode(b, registerCodes, false));
        r.put("users/find-password-sendsms", (b, h) -> sendCode(b, resetCodes, true));
        r.put("users/doregister", this::register);
        r.put("users/reset-password", this::resetPassword);
        r.put("app-users/cid-set", this::setCid);
        r.put("users/user-logout", this::logout);
        r.put("users/user-pwd-update", this::updatePassword);
        r.put("users/sendmsg-change-phone", this::sendChangeCode);
        r.put("users/do-change-phone", this::changePhone);
    }

    /** The logged-in user named by the body's "userId" (and the "token" header when sent). */
    Account user(JsonObject body, Headers headers) {
        Account a = find(need(body, "userId"), null);
        String token = headers.getFirst("token");
        if (a == null || a.token == null || (token != null && !token.equals(a.token))) {
            throw new BackendServer.ApiError(NOT_LOGGED_IN, "登录已失效,请重新登录");
        }
        return a;
    }

    /** The logged-in user holding the "token" request header, for bodies without "userId". */
    Account byToken(Headers headers) {
        String token = headers.getFirst("token");
        for (Account a : list) {
            if (a.token != null && a.token.equals(token)) {
                return a;
            }
        }
        throw new BackendServer.ApiError(NOT_LOGGED_IN, "登录已失效,请重新登录");
    }

    private BackendServer.Reply login(JsonObject b, Headers h) {
        String name = need(b, "userName");
        String pwd = str(b, "userPwd");
        if (pwd == null) {
            Account a = find(null, name);
            String token = h.getFirst("token");
            if (a == null || a.token == null || !a.token.equals(token)) {
                throw new BackendServer.ApiError(NOT_LOGGED_IN, "登录已失效,请重新登录");
            }
            return ok(entity(a), "登录成功");
        }
        return checkPassword(find(null, name), false, pwd, "userPwd");
    }

    private BackendServer.Reply officialLogin(JsonObject b, Headers h) {
        String name;
        try {
            name = new String(Base64.getDecoder().decode(need(b, "userName").replaceAll("\\s", "")),
                    StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new BackendServer.ApiError(BAD_FIELD, "userName 不是Base64编码");
        }
        return checkPassword(find(null, name), true, need(b, "userPwd"), "userPwd");
    }

    private BackendServer.Reply checkPassword(Account a, boolean official, String pwd, String field) {
        checkMd5(pwd, field);
        if (a == null || a.official != official || !a.pwdMd5.equalsIgnoreCase(pwd)) {
            throw new BackendServer.ApiError(WRONG_LOGIN, "用户名或密码错误");
        }
        a.token = UUID.randomUUID().toString().replace("-", "");
        return ok(entity(a), "登录成功");
    }

    private BackendServer.Reply sendCode(JsonObject b, Map<String, String> codes, boolean mustExist) {
        String phone = phone(need(b, "phone"));
        boolean exists = find(null, phone) != null;
        if (mustExist && !exists) {
            throw new BackendServer.ApiError(NO_ACCOUNT, "该手机号未注册");
        }
        if (!mustExist && exists) {
            throw new BackendServer.ApiError(PHONE_TAKEN, "该手机号已注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        // In this stub no SMS is sent and the code only goes to the log, whereas the app's real
        // backend sends the verification code to the phone by SMS.
        log("SMS to " + phone + ": 验证码 " + code);
        return ok(null, "验证码已发送");
    }

    private BackendServer.Reply register(JsonObject b, Headers h) {
        String loginName = need(b, "loginName");
        String password = need(b, "password");
        String phone = phone(need(b, "phoneNum"));
        String code = need(b, "identifyCode");
        if (find(null, phone) != null || find(null, loginName) != null) {
            throw new BackendServer.ApiError(PHONE_TAKEN, "该手机号已注册");
        }
        useCode(registerCodes, phone, code);
        Account a = new Account();
        a.userId = String.valueOf(++nextId);
        a.userName = loginName;
        a.phone = phone;
        a.pwdMd5 = md5(password);
        a.isTServer = "0";
        a.token = UUID.randomUUID().toString().replace("-", "");
        list.add(a);
        return ok(entity(a), "注册成功");
    }

    private BackendServer.Reply resetPassword(JsonObject b, Headers h) {
        String phone = phone(need(b, "phone"));
        String code = need(b, "smsCode");
        String pwd = checkMd5(need(b, "pwd"), "pwd");
        Account a = find(null, phone);
        if (a == null) {
            throw new BackendServer.ApiError(NO_ACCOUNT, "该手机号未注册");
        }
        useCode(resetCodes, phone, code);
        a.pwdMd5 = pwd.toLowerCase();
        a.token = null;
        return ok(null, "密码重置成功");
    }

    private BackendServer.Reply setCid(JsonObject b, Headers h) {
        Account a = user(b, h);
        a.cid = need(b, "cid");
        log("push client id " + a.cid + " bound to user " + a.userId);
        return ok(null);
    }

    /** Ends the session of the token's user; "phone" is the user name the app logged in with. */
    private BackendServer.Reply logout(JsonObject b, Headers h) {
        Account a = byToken(h);
        if (!need(b, "phone").equals(a.userName)) {
            throw new BackendServer.ApiError(BAD_FIELD, "用户名不一致");
        }
        a.token = null;
        return ok(null, "退出成功");
    }

    private BackendServer.Reply updatePassword(JsonObject b, Headers h) {
        Account a = byToken(h);
        String origin = checkMd5(need(b, "originPwd"), "originPwd");
        String pwd = checkMd5(need(b, "newPwd"), "newPwd");
        if (!a.pwdMd5.equalsIgnoreCase(origin)) {
            throw new BackendServer.ApiError(WRONG_LOGIN, "原密码错误");
        }
        a.pwdMd5 = pwd.toLowerCase();
        a.token = null;
        return ok(null, "密码修改成功");
    }

    private BackendServer.Reply sendChangeCode(JsonObject b, Headers h) {
        byToken(h);
        String phone = phone(need(b, "newPhone"));
        if (find(null, phone) != null) {
            throw new BackendServer.ApiError(PHONE_TAKEN, "该手机号已注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        changeCodes.put(phone, code);
        log("SMS to " + phone + ": 验证码 " + code);
        return ok(null, "验证码已发送");
    }

    /** The phone (and a user name that was the phone) becomes newPhone; the session ends. */
    private BackendServer.Reply changePhone(JsonObject b, Headers h) {
        Account a = byToken(h);
        String phone = need(b, "phone");
        String newPhone = phone(need(b, "newPhone"));
        String pwd = checkMd5(need(b, "password"), "password");
        String code = need(b, "identity");
        if (!phone.equals(a.phone)) {
            throw new BackendServer.ApiError(BAD_FIELD, "原手机号错误");
        }
        if (!a.pwdMd5.equalsIgnoreCase(pwd)) {
            throw new BackendServer.ApiError(WRONG_LOGIN, "密码错误");
        }
        if (find(null, newPhone) != null) {
            throw new BackendServer.ApiError(PHONE_TAKEN, "该手机号已注册");
        }
        useCode(changeCodes, newPhone, code);
        if (a.userName.equals(a.phone)) {
            a.userName = newPhone;
        }
        a.phone = newPhone;
        a.token = null;
        return ok(null, "修改成功");
    }

    /** The account with this userId, or else with this userName or phone. */
    Account find(String userId, String name) {
        for (Account a : list) {
            if (userId != null ? userId.equals(a.userId) : name.equals(a.userName) || name.equals(a.phone)) {
                return a;
            }
        }
        return null;
    }

    /** The account's car: the VIN of its default car, "" when it has none. */
    String vin(Account a) {
        JsonObject car = cars.defaultCar(a.userId);
        return car == null ? "" : str(car, "vin");
    }

    /** The LoginResultVO fields the app reads. */
    private JsonObject entity(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", a.userId);
        o.addProperty("userName", a.userName);
        o.addProperty("token", a.token);
        o.addProperty("vin", vin(a));
        o.addProperty("isTServer", a.isTServer);
        return o;
    }

    private static void useCode(Map<String, String> codes, String phone, String code) {
        if (!code.equals(codes.get(phone))) {
            throw new BackendServer.ApiError(WRONG_CODE, "验证码错误");
        }
        codes.remove(phone);
    }

    private static String checkMd5(String s, String field) {
        if (!s.matches("[0-9a-fA-F]{32}")) {
            throw new BackendServer.ApiError(BAD_FIELD, field + " 必须是MD5值");
        }
        return s;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
