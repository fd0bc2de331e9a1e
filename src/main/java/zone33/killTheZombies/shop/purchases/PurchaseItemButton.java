/*
 * Draws one shop row as a sprite: background, optional icon, the title with its bracketed part cut
 * out, and the price or a purchased label. A press starts the item's purchase unless UserData
 * already records it as bought. It reads textures, fonts and the vertex buffer from
 * PurchaseResourceManager's static fields, which must be filled first.
 */
package zone33.killTheZombies.shop.purchases;

import java.util.HashMap;
import java.util.Map;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

import zone33.killTheZombies.R;
import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.UserData;
import zone33.killTheZombies.shop.purchases.Items.PurchaseItem;

public class PurchaseItemButton extends Sprite{
	
    private Text mText;
    private Text mPrice;
    protected PurchaseActivity mPurchaseActivity;
    private PurchaseItem mPurchaseItem;
    
	public PurchaseItemButton(float pX, float pY, PurchaseItem pPurchaseItem, PurchaseActivity pActivity) {
		super(pX, pY, PurchaseResourceManager.purchaseButtonBg, PurchaseResourceManager.VERTEX_BUFFER);
		
		mPurchaseActivity = pActivity;
		mPurchaseItem = pPurchaseItem;
		
		mText = new Text(120, 30, PurchaseResourceManager.mFontNormal, getTitleWithoutParenthesis(pPurchaseItem.getTitle()), PurchaseResourceManager.VERTEX_BUFFER);
		
        // Purchased state is read only once, here, so the label stays the same if a purchase
        // finishes while this button exists.
        if(!UserData.getInstance().isPurchased(pPurchaseItem.getId())){			
            mPrice = new Text(620, 30, PurchaseResourceManager.mFontNormal, pPurchaseItem.getPrice(), PurchaseResourceManager.VERTEX_BUFFER);
            mPrice.setColor(0.960f, 0.992f, 0.666f);
        }else{
            mPrice = new Text(620, 30, PurchaseResourceManager.mFontNormal, ResourceManager.getInstance().getActivity().getString(R.string.purchased), PurchaseResourceManager.VERTEX_BUFFER);
            mPrice.setColor(0.960f, 0.992f, 0.666f);
        }
        
        if(pPurchaseItem.getTextureRegionIcon() != null){
            Sprite icon = new Sprite(20, 8, pPurchaseItem.getTextureRegionIcon(), PurchaseResourceManager.VERTEX_BUFFER);
            attachChild(icon);
        }
        
        // right-align the price text
        mPrice.setPosition(700 - mPrice.getWidth(), mPrice.getY());
        
		attachChild(mText);
        attachChild(mPrice);
        
	}
    
	/**
	 * Cuts from the first '(' to the first ')', along with every copy of that text. For "Pack
	 * (App)", start is 5 and end is 9, "(App)" is removed, and "Pack " comes back with its
	 * trailing space.
	 */
	private String getTitleWithoutParenthesis(String title){
		int startIndex = title.indexOf("(");
		int endIndex = title.indexOf(")");
		String replacement = "";
		if(startIndex != -1 && endIndex != -1){
			String toBeReplaced = title.substring(startIndex, endIndex + 1);
			title = title.replace(toBeReplaced, replacement);
		}
		return title;
	}

	public void onPressed(){
		
		Map<String,String> params = new HashMap<>();
		params.put("item", mPurchaseItem.getId());
		
		if(!UserData.getInstance().isPurchased(mPurchaseItem.getId())){
			mPurchaseItem.startPurchase();
		}
	}

}
