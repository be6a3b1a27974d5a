/*
 * 替代品：Bmob 云数据库的数据对象基类（Bmob 服务在此拿不到，用 BmobQuery 读本地 JSON 表代替）。
 */
package cn.bmob.v3;

public class BmobObject {

    private String objectId;
    private String createdAt;
    private String updatedAt;
}
