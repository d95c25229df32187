/*
 * Holds one user's login record as plain string fields. Each field is mapped to a JSON key by
 * fastjson and to a stored name through its @e annotation, and the class-level @a_2 annotation
 * names the record UserLoginEntity. The string constants repeat the @e names so other code can
 * refer to them without literals.
 */
package com.allavan.crmclientapp.android.modules.yhdl.model.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.j256.ormlite.c.e;
import com.j256.ormlite.h.a_2;
import com.alibaba.fastjson.JSON;

/**
 * @ClassName: UserLoginEntity
 * @Description:  用户登录信息表
 */
@a_2(a = "UserLoginEntity")
public class UserLoginEntity {

    @JSONField(name = "user_sys_id")
    @e(a = "_id", g = true)
    private String user_sys_id = "";
    @JSONField(name = "username")
    @e(a = "username")
    private String username = "";
    @JSONField(name = "phone")
    @e(a = "phone")
    private String phone = "";
    @JSONField(name = "event_session")
    @e(a = "event_session")
    private String event_session = "";
    @JSONField(name = "utype")
    @e(a = "utype")
    private String utype = "";
    @JSONField(name = "region_id")
    @e(a = "region_id")
    private String region_id = "";
    @JSONField(name = "project_type_id")
    @e(a = "project_type_id")
    private String project_type_id = "";

    public static final String ID_FIELD_NAME = "_id";
    public static final String NAME_FIELD_NAME = "username";
    public static final String PHONE_FIELD_NAME = "phone";
    public static final String EVENT_SESSION_FIELD_NAME = "event_session";
    public static final String UTYPE_FIELD_NAME = "utype";
    public static final String REGION_ID_FIELD_NAME = "region_id";
    public static final String PROJECT_TYPE_ID_FIELD_NAME = "project_type_id";


    public String getUser_sys_id() {
        return user_sys_id;
    }

    public void setUser_sys_id(String user_sys_id) {
        this.user_sys_id = user_sys_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEvent_session() {
        return event_session;
    }

    public void setEvent_session(String event_session) {
        this.event_session = event_session;
    }

    public String getUtype() {
        return utype;
    }

    public void setUtype(String utype) {
        this.utype = utype;
    }

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getProject_type_id() {
        return project_type_id;
    }

    public void setProject_type_id(String project_type_id) {
        this.project_type_id = project_type_id;
    }
}
