/*
 * 替代品：Bmob 云数据库的查询回调；子类的类型参数就是要查的表。
 */
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

import java.util.List;

public abstract class FindListener<T> {

    public abstract void done(List<T> list, BmobException e);
}
