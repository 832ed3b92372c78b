// Stand-in for ConvenientBanner's holder factory (H is the Holder type it makes).
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {

    H createHolder();
}
