package com.lornelio.xbase.plug;

import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 描述:缓存数据实体类
 */

public class CacheData<T> {
    /**
     * 缓存时间
     */
    private long cacheTime;
    /**
     * 缓存标签
     */
    private String cacheTag;
    /**
     * 缓存数据
     */
    private T data;
    /**
     * 缓存有效期，默认-1
     */
    private long outTime = -1;

    public long getCacheTime() {
        return cacheTime;
    }


    /***
     * 获取类声明的第一个类型参数: the type argument a subclass fixes, such as String for
     * CacheData<String>; a plain CacheData keeps only its type variable.
     */
    public static Type getClassType(Class<?> c) {
        Type superType = c.getGenericSuperclass();
        return superType instanceof ParameterizedType
                ? ((ParameterizedType) superType).getActualTypeArguments()[0] : c.getTypeParameters()[0];
    }




    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public String getCacheTag() {
        return cacheTag;
    }

    public void setCacheTag(String cacheTag) {
        this.cacheTag = cacheTag;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public long getOutTime() {
        return outTime;
    }

    public void setOutTime(long outTime) {
        this.outTime = outTime;
    }


    /**
     * Turns content into data using the type argument that the runtime class fixes. Any parse
     * failure or null result throws RuntimeException.
     */
    public void setContent(String content) {


        Type classType = CacheData.getClassType(this.getClass());

        try {
            if(classType == String.class){
                //如果是String类型
                this.data = (T) content;
            }else {

                T t = JSON.parseObject(content, classType);
                this.data = t;
                if (t == null) {
                    throw new RuntimeException("gson解析异常");
                }
            }
        } catch (Exception e) {
            // The original cause is logged with no exception and dropped. Callers see only the
            // generic RuntimeException.
            Log.e("", "gson解析出错");
            throw new RuntimeException("gson解析异常");
        }
    }
}
