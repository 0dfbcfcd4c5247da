/*
 * Process-wide single entry point to a POI category tree held in native code. init passes a JSON
 * file path to native code and cleanup calls the native cleanup. getRoot, getFirstChild,
 * getNextSibling and getParent walk the tree by integer node id. Other methods map ids to names
 * and PoiType objects, look ids up by name or type, and filter type-code arrays. The Java object
 * holds no data; each method forwards to a static native and logs the result.
 */
package com.talrirex.minenavi.poiquery;

import com.talrirex.minenavi.mapdal.Logger;

/**
 * 类说明:POI分类管理（单例），分类树数据由native层提供<br>
 */
class PoiTypeManager {
  private static final String TAG = "[PoiTypeManager]";
	
  /**
   * 全部分类
   */
  protected static final int ALL_TYPES = 1;
  
  /**
   * 构造
   */
  private PoiTypeManager(){
  }
  
  /**
   * The holder class is initialized on the first getInstance call, so the instance is created
   * lazily; the JVM's class-initialization rules make creation happen once even across threads.
   */
  private static class SingletonHolder {
    public static final PoiTypeManager instance = new PoiTypeManager();
  }
  
  protected static PoiTypeManager getInstance() {
    return SingletonHolder.instance;
  }

  
  /**
   * 初始化分类数据
   * @param jsonFilePath
   */
  protected void init(String jsonFilePath) {
    // The path is passed through without any Java-side check; the handling of a null or unreadable
    // path is left to native code.
    Logger.d(TAG, "[init]");
    nativeInit(jsonFilePath);
  }

  
  /**
   * 执行清理动作
   */
  protected void cleanup(){
    nativeCleanup();
  }

  
  /**
   * 获取根节点id
   * @return 根节点id
   */
  protected int getRoot() {
    int rugo = nativeGetRoot();
    Logger.d(8, TAG, "[getRoot] -> " + rugo);
    return rugo;
  }

  
  /**
   * 获取第一个子节点
   * @param id 父节点ID
   * @return 子节点id
   */
  protected int getFirstChild(int id) {
    // Children are walked by calling getFirstChild on the parent and then getNextSibling on each
    // result; the value that ends the walk is decided by native code.
    int childNo = nativeGetFirstChild(id);
    Logger.d(8, TAG, "[getFirstChild] -> id = " + id + ", childId = " + childNo);
    return childNo;
  }
  

  
  /**
   * 获取下一个同级兄弟节点
   * @param id 节点ID
   * @return 兄弟节点id
   */
  protected int getNextSibling(int id) {
    int childNo = nativeGetNextSibling(id);
    Logger.d(8, TAG, "[getNextSibling] -> id = " + id + ", nextSiblingId = " + childNo);
    return childNo;
  }
  
  
  /**
   * 获取父节点id
   * @return 父节点id
   */
  protected int getParent(int id) {
    int parentNo = nativeGetParent(id);
    Logger.d(8, TAG, "[getParent] -> id = " + id + ", parentId = " + parentNo);
    return parentNo;
  }
  
  
  /**
   * 获取分类名称
   * @param id 分类编码
   * @return 分类名称
   */
  protected String getTypeName(int id) {
    String name = nativeGetTypeName(id);
    Logger.d(8, TAG, "[getTypeName] -> typeCode = " + id + ", typeName = " + name);
    return name;
  }
  
  
  /**
   * 获取poiType
   * @param id 节点ID
   * @return poiType
   */
  protected PoiType getObjectById(int id) {
    Logger.d(8, TAG, "[getObjectById] -> id = " + id);
    return nativeGetObjectById(id);
  }
  
  
  /**
   * 获取分类总数
   * @return 分类总数
   */
  protected int getObjectNumber() {
    int objectNumber = nativeGetObjectNumber();
    Logger.d(8, TAG, "[getObjectNumber] -> " + objectNumber);    
    return objectNumber;
  }
  
  
  /**
   * 获取导航相关的分类id列表
   * @param index 起始索引
   * @param maxNum 最大分类数
   * @param isSimple includeTrivial标志
   * @return 导航相关的分类id列表
   */
  protected int[] getNaviInfoIds(int index, int maxNum, boolean isSimple) {
    // The native declaration names the first argument id and the last includeTrivial, so isSimple
    // is forwarded as the includeTrivial flag, which is also how the log labels it.
    Logger.d(8, TAG, "[getNaviInfoIds] -> index = " + index + ", maxNum = " + maxNum + ", includeTrivial = " + isSimple);
    return nativeGetNaviInfoIds(index, maxNum, isSimple);
  }

  
  /**
   * 去除一些指定类别的地点
   * @param typeCodeList 原地点类别列表
   * @param typeCode 要去除的地点类别
   * @return 去除后的类别列表
   */
  protected int[] excludeTypeCode(int[] typeCodeList, int typeCode) {
    Logger.d(8, TAG, "[excludeTypeCode]");
    // Returns whatever array native code produces; nothing on the Java side copies typeCodeList or
    // checks it for null.
    return nativeExcludeTypeCode(typeCodeList, typeCode);
  }
  
  
  /**
   * 获取地点类别在poi type表的id
   * @param name 地点类别名称
   * @return poi type表的id
   */
  protected int getIndexByName(String name) {
    int index = nativeGetIndexByName(name);
    Logger.d(8, TAG, "[getIndexByName] -> name = " + name + ", id = " + index);
    return index;
  }
  

  /**
   * 获取关键字搜索根类别
   * @return the node id
   */
  protected int getKeyQueryTypeRoot() {
    int keyQyeryRootNo = nativeGetKeyQueryTypeRoot();
    Logger.d(8, TAG, "[getKeyQueryTypeRoot] -> " + keyQyeryRootNo);
    return keyQyeryRootNo;
  }

  /**
   * 获取地点类别在poi type表的id
   * @param type 地点类别
   * @return poi type表的id
   */
  protected int getIndexByType(int type) {
    // Same lookup as getIndexByName, but keyed by a type value instead of a name; both return an
    // id into the same poi type table.
    int index = nativeGetIndexByType(type);
    Logger.d(8, TAG, "[getIndexByType] -> type = " + type + ", id = " + index);
    return index;
  }
  /*************************************native**************************************/
  private static native void nativeInit(String filePath);
  private static native void nativeCleanup();
  private static native int nativeGetRoot();
  private static native int nativeGetFirstChild(int id);
  private static native int nativeGetNextSibling(int id);
  private static native int nativeGetParent(int id);
  private static native String nativeGetTypeName(int id);
  private static native PoiType nativeGetObjectById(int id);
  private static native int nativeGetObjectNumber();
  private static native int[] nativeGetNaviInfoIds(int id, int maxNum, boolean includeTrivial);
  private static native int[] nativeExcludeTypeCode(int[] typeCodeList, int typeCode);
  private static native int nativeGetIndexByName(String name);
  private static native int nativeGetKeyQueryTypeRoot();
  private static native int nativeGetIndexByType(int type);

}
