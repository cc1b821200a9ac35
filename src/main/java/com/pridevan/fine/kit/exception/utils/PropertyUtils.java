/*
 * Loads Properties from files found by Spring resource strings, merges several Properties objects,
 * fills a new bean through its setters, and substitutes ${key} placeholders in text.
 * getProperties(String) splits a location list, resolves each entry with ResourceUtils, loads each
 * existing file through getProperties(File) and folds it in with addProperties, keeping the first
 * value of a repeated key. getCacheProperties stores that result per location string in a shared
 * static map. Most methods log failures and return what they have built so far instead of
 * throwing.
 */
package com.pridevan.fine.kit.exception.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.util.ResourceUtils;
import org.springframework.util.StringUtils;

/**
 * 属性对象辅助类
 */

public abstract class PropertyUtils{

    private static Log log=LogFactory.getLog(PropertyUtils.class);

    /**
     * Each character is a separate delimiter for tokenizeToStringArray, so both commas and
     * semicolons split a location list.
     */
    private static final String LOCATIONS_SPLIT=",;";
    
    private static final String PLACEHOLDER_PREFIX = "${";

    private static final String PLACEHOLDER_SUFFIX = "}";

    /**
     * Keyed by the exact location string given to getCacheProperties; entries are never removed,
     * and access is serialized only by that method being synchronized.
     */
    private static Map<String, Properties> cache = new HashMap<String, Properties>();

    /**叠加Properties，根据keyname进行处理.<br>
     * 覆盖时后面的屏蔽前面的；不覆盖时保留前面的值
     *
     * @param override 是否覆盖重名key属性
     * @param props 批量Properties对象，参数列表
     * @return 叠加属性
     */
    public static Properties addProperties(boolean override, Properties... props){
        // The result starts empty, so calling with no Properties returns an empty object.
        Properties properties = new Properties();

        try {
            // Inputs are merged in argument order, and that order decides which value is kept for
            // a repeated key.
            for (Properties prop : props) {
                log.debug("addProperties -> " + prop.toString());
                Iterator<?> keyIterator=prop.keySet().iterator();
                while (keyIterator.hasNext()) {
                    // Every key is cast to String; a non-String key throws ClassCastException,
                    // which the outer catch logs before returning what was merged so far.
                    String keyName = (String) keyIterator.next();
                    String keyValue = prop.getProperty(keyName);
                    if (!properties.containsKey(keyName)) {
                        properties.put(keyName, keyValue);
                        log.debug("addProperties ["+ keyName + "=" + keyValue+ "] success");
                    }else{
                        // Example: merging {a=1} then {a=2} gives a=2 when override is true and
                        // keeps a=1 when it is false.
                        if(override){
                            properties.put(keyName,keyValue);
                            log.debug("addProperties ["+ keyName + "=" + keyValue+ "] override");
                        }else{
                            log.debug("addProperties ["+ keyName + "=" + keyValue+ "] failure");
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Because this catch is outside both loops, one failure stops the whole merge rather
            // than skipping a single entry.
            log.error(ex);
        }

        return properties;
    }
    /**
     * 属性叠加，如果属性名称相同，保留前者
     *
     * @param props 批量Properties对象，参数列表
     * @return 属性叠加后，返回结构
     */
    public static Properties addProperties(Properties... props) {
        // Keeps the first occurrence of a key, which is what getProperties(String) relies on when
        // folding files in location order.
        return addProperties(false,props);
    }

    /**将属性值按类型填充到对象
     *
     * @param classType 目标对象类型
     * @param properties 属性对象
     * @return 返回后对象
     */
    public static Object formatProperties(Class<?> classType, Properties properties) {
        Object result = null;
        try {
            // A null type yields null rather than an exception.
            if (classType == null)
                return result;

            // Needs an accessible no-argument constructor; otherwise InstantiationException or
            // IllegalAccessException is logged and null is returned.
            result = classType.newInstance();
            // Only methods declared on classType itself are scanned, so setters inherited from a
            // superclass are never filled.
            Method[] methods=classType.getDeclaredMethods();

            // Every key is checked against every declared method, so the work grows as keys times
            // methods.
            for (Iterator<?> keyIterator = properties.keySet().iterator(); keyIterator.hasNext();) {

                String key = (String) keyIterator.next();
                for(Method method:methods){
                    String methodName=method.getName();

                    if(methodName.startsWith("set")){
                        // The set prefix is dropped and case is ignored, so the keys port and PORT
                        // both match setPort.
                        String fieldName=methodName.substring(3);
                        if(fieldName.equalsIgnoreCase(key)){

                            try {
                                String fieldValue = properties.getProperty(key);
                                // Only the first parameter type drives conversion, and a set
                                // method with no parameters is skipped.
                                if (method.getParameterTypes().length != 0) {
                                    Class<?> paraType=method.getParameterTypes()[0];
                                    // Boolean parsing never fails and gives false for anything but
                                    // true in any case; an int, float or long value that does not
                                    // parse throws NumberFormatException, caught below as an
                                    // IllegalArgumentException, so that property is skipped. Any
                                    // other parameter type receives the raw String, and invoke
                                    // throws IllegalArgumentException unless the setter accepts a
                                    // String.
                                    if(paraType.getName().equals(boolean.class.getName()))
                                        method.invoke(result,Boolean.parseBoolean(fieldValue));
                                    else if(paraType.getName().equals(Boolean.class.getName()))
                                        method.invoke(result,new Boolean(fieldValue));
                                    else if(paraType.getName().equals(int.class.getName()))
                                        method.invoke(result,Integer.parseInt(fieldValue));
                                    else if(paraType.getName().equals(Integer.class.getName()))
                                        method.invoke(result,new Integer(fieldValue));
                                    else if(paraType.getName().equals(float.class.getName()))
                                        method.invoke(result, Float.parseFloat(fieldValue));
                                    else if(paraType.getName().equals(Float.class.getName()))
                                        method.invoke(result, new Float(fieldValue));
                                    else if(paraType.getName().equals(long.class.getName()))
                                        method.invoke(result,Long.parseLong(fieldValue));
                                    else if(paraType.getName().equals(Long.class.getName()))
                                        method.invoke(result,new Long(fieldValue));
                                    else
                                        method.invoke(result,fieldValue);
                                }
                            } catch (IllegalArgumentException e) {
                                log.error(e);
                            } catch (InvocationTargetException e) {
                                log.error(e);
                            }
                        }
                    }
                }
            }
        } catch (InstantiationException e) {
            log.error(e);
        } catch (IllegalAccessException e) {
            log.error(e);
        }
        // Keys without a matching setter are ignored silently, and the object comes back with
        // whichever setters succeeded.
        return result;
    }



    /**根据文件定位路径，获取并缓冲，
     *
     * @param locations 路径字符串，格式如classpath:config/，遵循spring资源定位规则
     * @return 属性对象
     */
    public static synchronized Properties getCacheProperties(String locations){
        // The first call for a location loads and stores it, even if loading produced an empty
        // result; later calls return that same Properties instance, so a caller's changes are seen
        // by all later callers and files are not reread.
        if(!cache.containsKey(locations)){
            cache.put(locations,getProperties(locations));
        }
        return cache.get(locations);
    }


    /**从文件对象，加载属性对象
     *
     * @param file 定位文件对象
     * @return 属性对象
     */
    public static Properties getProperties(File file) {
        Properties properties = new Properties();
        // try-with-resources closes the stream even when loading fails.
        try (InputStream is = new FileInputStream(file)) {
            String fileName=file.getName();
            // The extension check ignores case: .xml uses the XML properties format, and every
            // other name, including .properties, uses the plain key=value format.
            if(fileName.toLowerCase().endsWith(".xml")){
                properties.loadFromXML(is);
            }else if (fileName.toLowerCase().endsWith(".properties")) {
                properties.load(is);
            }else {
                properties.load(is);
            }
            log.debug("getProperties fileName["+fileName+"]["+properties.size()+"]");
        } catch (Exception ex) {
            // Any load failure, such as a missing file, is logged, and an empty or partly filled
            // Properties is returned.
            log.error(ex);
        }
        return properties;
    }
    /**根据批量文件对象列表，返回属性数组对象
     *
     * @param fileList 文件对象列表
     * @return 合并后的属性对象
     */
    public static Properties getProperties(List<File> fileList)
    {
        Properties properties = new Properties();
        try {
            for (File file:fileList ) {
                // putAll lets later files overwrite earlier keys, the opposite of
                // getProperties(String), which keeps the first value.
                properties.putAll(getProperties(file));
            }
        }catch (Exception ex){
           log.error(ex);
        }
        return properties;
    }
    /** 返回属性对象，从一组定位路径返回
     *
     * @param locations 字符串，文件路径位置，可以是多个文件位置，用,或;分开，格式如classpath:config/；此处针对Spring文件定位规则,并不针对项目实际位置
     * @return 属性对象
     */
    public  static  Properties getProperties(String locations)
    {

        Properties properties = new Properties();
        try{
            // Example: classpath:a.properties;classpath:b.xml yields two entries;
            // tokenizeToStringArray also trims tokens and drops empty ones by default.
            String[]directoryArray= StringUtils.tokenizeToStringArray(locations, LOCATIONS_SPLIT);

            for(String dir:directoryArray)
            {
                try{
                    if(dir.length()==0)
                        continue;
                    // ResourceUtils resolves classpath: and file: prefixes or plain paths to a
                    // File; a location that cannot map to a file on disk throws, and the inner
                    // catch logs it so the remaining locations are still read.
                    File file= ResourceUtils.getFile(dir);
                    // Locations that resolve but do not exist are skipped without a log entry.
                    if(file.exists()){
                        Properties configProperties=getProperties(file);
                        // Merging without override means the earliest location wins for a repeated
                        // key.
                        properties=addProperties(properties,configProperties);
                    }
                }catch (Exception ex){
                    log.error(ex);
                }
            }
        }catch(Exception ex){
            log.error(ex);
        }

        return properties;
    }
    /**将字符串中的占位符替换为系统属性中的真实值，如果系统属性中不存在，则从本地环境变量中查找
     * 占位符，在模板中表现形式，为${key}
     *
     * @param text 字符串 包含属性占位符，要求属性在系统属性或环境变量中有定义
     * @return 属性替换后，字符串
     */
    public static String resolvePlaceholders(String text){
        // Works on a mutable copy, so each replacement shifts later positions in place and the
        // search always restarts from nextIndex.
        StringBuffer buf = new StringBuffer(text);
        int startIndex = buf.indexOf(PLACEHOLDER_PREFIX);
        while (startIndex != -1) {
            // The first } after ${ closes the placeholder, so ${a${b}} yields the key a${b.
            int endIndex = buf.indexOf(PLACEHOLDER_SUFFIX, startIndex + PLACEHOLDER_PREFIX.length());
            if (endIndex != -1) {
                String placeholder = buf.substring(startIndex + PLACEHOLDER_PREFIX.length(), endIndex);
                // By default scanning resumes after the closing brace, so an unresolved ${key}
                // stays in the output unchanged.
                int nextIndex = endIndex + PLACEHOLDER_SUFFIX.length();
                try {
                    String propVal = System.getProperty(placeholder);
                    if (propVal == null) {
                        // Fall back to searching the system environment.
                        propVal = System.getenv(placeholder);
                    }
                    if (propVal != null)
                    {

                        buf.replace(startIndex, endIndex + PLACEHOLDER_SUFFIX.length(), propVal);
                        // Scanning resumes just after the inserted value, so a value containing
                        // ${...} is not expanded again. Example: in x${k}y with k=ab, start 1 and
                        // end 4 give xaby, and scanning resumes at 1 + 2 = 3.
                        nextIndex = startIndex + propVal.length();
                    }else{
                        log.error("Could not resolve placeholder '" +placeholder+"' in [" +text +"] as property: environment variable not found");
                    }

                }catch (Throwable ex){
                    // System.getProperty rejects an empty key, as in ${}, with
                    // IllegalArgumentException; it is logged and scanning moves past that
                    // placeholder.
                    log.error(ex);

                }
                startIndex = buf.indexOf(PLACEHOLDER_PREFIX, nextIndex);
            }
            else {
                // A ${ with no closing } ends the scan, and the rest of the text is kept as is.
                startIndex = -1;
            }
        }

        return buf.toString();

    }

    /** 解析字符串中的占位符，返回真实值；依次从属性对象、系统属性、环境变量中查找
     *
     * @param text 字符串 包含属性占位符，要求属性在属性中有定义或环境变量中
     * @param props 属性变长数组
     * @return 属性替换后字符串
     */
    public static String resolvePlaceholders(String text,Properties ...props)
    {
        // Same scan as the single-argument form, but each key is looked up first in props in
        // argument order, then in system properties, then in environment variables.
        StringBuffer buf = new StringBuffer(text);
        int startIndex = buf.indexOf(PLACEHOLDER_PREFIX);
        while (startIndex != -1) {
            int endIndex = buf.indexOf(PLACEHOLDER_SUFFIX, startIndex + PLACEHOLDER_PREFIX.length());
            if (endIndex != -1) {
                String placeholder = buf.substring(startIndex + PLACEHOLDER_PREFIX.length(), endIndex);
                int nextIndex = endIndex + PLACEHOLDER_SUFFIX.length();
                try {
                    String propVal = null;
                    // The first Properties holding the key wins; a null element in props throws
                    // NullPointerException, which is caught below, leaving that placeholder
                    // unreplaced.
                    for(Properties prop:props){
                        propVal=prop.getProperty(placeholder);
                        if(propVal!=null)
                            break;
                    }
                    if(propVal==null)
                        propVal = System.getProperty(placeholder);
                    if (propVal == null) {
                        // Fall back to searching the system environment.
                        propVal = System.getenv(placeholder);
                    }
                    if (propVal != null)
                    {

                        buf.replace(startIndex, endIndex + PLACEHOLDER_SUFFIX.length(), propVal);
                        nextIndex = startIndex + propVal.length();
                    }else{
                        log.error("Could not resolve placeholder '" +placeholder+"' in [" +text +"] as property: environment variable not found");
                    }

                }catch (Throwable ex){
                    log.error(ex);

                }
                startIndex = buf.indexOf(PLACEHOLDER_PREFIX, nextIndex);
            }
            else {
                startIndex = -1;
            }
        }

        return buf.toString();
    }

}
