/*
 * Keeps one shared set of tab fragments and switches which one is visible inside the MainActivity
 * container. setFragmentActivity must be called before changeToFragment, because switching does
 * nothing while no activity is set. changeToFragment hides every cached fragment, creates and adds
 * the target on its first use, shows it and records its type. fragMap is the cache that
 * getFragmentByType and getCurrentFragment read, and cleanFrament empties it.
 */
package com.talderex.congmingtou.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.webview.MainActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * fragment控制类，包含一个体枚举的和创建各种fragment的方法，以及切换fragment的方法
 */
public class FactoryFragment {

    /**
     *fragment类型的枚举
     */
    public enum FRAG_TYPE
    {
        FRAG_HOME_PAGE,         // 首页
        FRAG_HOME_INVEST,       // 投资页面
        FRAG_HOME_DISCOVER,     // 发现页面
        FRAG_HOME_MINE
    };

    /**
     * Created on the first getInstacne call and kept from then on, so every caller shares the same
     * cache and activity.
     */
    private static FactoryFragment g_instance = null;
    /**
     * Starts as the home page before any fragment exists, so getCurrentFragment returns null until
     * changeToFragment has created that type.
     */
    private FRAG_TYPE curFragType ;             // 当前保存的fragment类型
    /**
     * Holds at most one fragment per type, because an entry is added only when the lookup for that
     * type finds nothing.
     */
    private Map<FRAG_TYPE, BaseFragment> fragMap = new HashMap<>();         // fragment控制类型

    private MainActivity mainActivity = null;

    /**
     * The chained assignments in createFragByType overwrite these typed fields on each new
     * creation, and cleanFrament leaves them untouched.
     */
    HomePageFragment homePageFragment = null;
    HomeDiscoverFragment homeDiscoverFragment = null;
    HomeInvestFragment homeInvestFragment=null;
    HomeMineFragment homeMineFragment=null;

    /**
     * 当前管理类的私有单例类，私有化
     */
    private FactoryFragment()
    {
        // 初始化当前页面为主页面
        curFragType = FRAG_TYPE.FRAG_HOME_PAGE;
    }

    /**
     * 创建fragment
     * @param type 根据不同类型创建不同fragment
     * @return 返回已创建的fragment
     */
    private BaseFragment createFragByType(FRAG_TYPE type)
    {
        // Each of the four enum values leads to one new instance, and the chained assignment also
        // stores that instance in the matching typed field.
        BaseFragment frag = null;

        if ( FRAG_TYPE.FRAG_HOME_PAGE == type )         // 当前是主页面类型则创建主页面fragment
        {
            frag = homePageFragment=new HomePageFragment();
        }  else if(FRAG_TYPE.FRAG_HOME_INVEST==type){
            frag=homeInvestFragment=new HomeInvestFragment();
        }else if(FRAG_TYPE.FRAG_HOME_DISCOVER==type){
            frag=homeDiscoverFragment=new HomeDiscoverFragment();
        }else if(FRAG_TYPE.FRAG_HOME_MINE==type){
            frag=homeMineFragment=new HomeMineFragment();
        }
        return frag;
    }

    /**
     * 获取当前管理类的实例
     * @return 返回创建对象
     */
    public static FactoryFragment getInstacne()
    {
        if ( null == g_instance )       // 单例类实例
            g_instance = new FactoryFragment();
        return g_instance;
    }

    /**
     * 根据不同类型获取对应的fragment实例
     * @param type  FRAG_TYPE枚举量
     * @return  创建好的实例
     */
    public BaseFragment getFragmentByType(FRAG_TYPE type)
    {
        return fragMap.get(type);
    }

    /**
     * 设置mainActivity实例
     */
    public void setFragmentActivity( MainActivity act )
    {
        mainActivity = act;
    }

    /**
     * 获取Fragment刷新的Activity
     */
    public MainActivity getFragmentActivity()
    {
        return mainActivity;
    }

    /**
     * 获取当前fragment的类型
     */
    public FRAG_TYPE getCurrentFragType()
    {
        return curFragType;
    }

    /**
     * 获取当前fragment的实例
     */
    public BaseFragment getCurrentFragment()
    {
        return fragMap.get( curFragType );
    }

    /**
     * 将mainActivity中显示的内容切换为新的Fragment类型
     */
    public void changeToFragment( FRAG_TYPE type )
    {
        // Without an activity there is no FragmentManager to use, so the call changes nothing,
        // including curFragType.
        if ( null != mainActivity )     //根据mainActivity判断当前是否存在显示的fragment类型
        {
            BaseFragment changeFrag = fragMap.get( type );        // 获取将要转化成的fragment类型

            FragmentManager manager = mainActivity.getSupportFragmentManager();        // 生成fragmentManager实例
            FragmentTransaction transaction = manager.beginTransaction();       // 打开fragment事务
            // The target is hidden here along with all the others and is shown again later in the
            // same transaction, so only it stays visible after the commit.
            Iterator<FRAG_TYPE> iter = fragMap.keySet().iterator();             // 隐藏之前显示的fragment
            while( iter.hasNext() )
            {
                FRAG_TYPE key = iter.next();
                BaseFragment baseFragment = fragMap.get( key );
                baseFragment.HideFrag( transaction );
            }

            // On the first switch to a type, the new fragment is cached and added to
            // main_container before ShowFrag runs on the same transaction.
            if ( null == changeFrag )       // 之前未有实例化的fragment，此时需要创建
            {
                changeFrag = createFragByType( type );
                fragMap.put( type, changeFrag );                    // 存入fragment控制类
                transaction.add(R.id.main_container, changeFrag);// 将fragment添加到activity上
            }
            changeFrag.ShowFrag( transaction );
            // commitAllowingStateLoss lets the switch go ahead even after the activity has saved
            // its state, but the change may then be lost when that state is restored.
            transaction.commitAllowingStateLoss();                  // 提交事务

            curFragType = type;
        }
    }

    /**
     * 经实例状态清理
     */
    public void cleanFrament()
    {
        // Only the map is emptied: curFragType keeps its value, and the next switch to any type
        // creates and adds a new instance.
        fragMap.clear();
    }
}
