/*
 * Reads category navigation data from CategoryRepository and wraps each Category in a CategoryItem
 * for display. getCategories returns the top-level list, getSubcategoriesById returns the children
 * of one category, and getCategoryName returns a single name. Each query runs on an io thread and
 * is delivered on the Android main thread. The constructor also fetches the current user
 * synchronously, on the thread that builds the object.
 */
package com.selmerex.ui.features;

import com.selmerex.dto.Category;
import com.selmerex.dto.User;
import com.selmerex.repository.entities.CategoryRepository;
import com.selmerex.repository.entities.UserRepository;
import com.selmerex.ui.adapters.items.CategoryItem;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CategoryFeature {

    private CategoryRepository categoryRepository;
    private UserRepository userRepository;
    private User user;

    @Inject
    public CategoryFeature(CategoryRepository categoryRepository, UserRepository userRepository) {
        this.categoryRepository = categoryRepository;
        this.userRepository = userRepository;
        // getCurrentUser is called once here with false, so the stored user does not change
        // afterwards.
        user = userRepository.getCurrentUser(false);
    }

    public Observable<List<CategoryItem>> getCategories() {
        // The create body runs again on each subscription, on the io scheduler, so each subscriber
        // gets a new repository read.
        return Observable.create((Subscriber<? super List<Category>> subscriber) -> {
            try {
                List<Category> navigation = categoryRepository.getNavigation();
                subscriber.onNext(navigation);
            } catch (Exception ex) {
                subscriber.onError(ex);
            }
            subscriber.onCompleted();
        })
                .flatMap(categories -> Observable.from(categories))
                .map(category -> new CategoryItem(category))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<CategoryItem>> getSubcategoriesById(long categoryId) {
        return Observable.create((Subscriber<? super List<Category>> subscriber) -> {
            try {
                Category category = categoryRepository.getCategoryById(categoryId);
                // If the repository returns null for an unknown id, the NullPointerException from
                // getChildren is caught and reaches onError.
                subscriber.onNext(category.getChildren());
            } catch (Exception ex) {
                subscriber.onError(ex);
            }
            subscriber.onCompleted();
        })
                .flatMap(categories -> Observable.from(categories))
                .map(category -> new CategoryItem(category))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<String> getCategoryName(int categoryId){
        return Observable.create((Subscriber<? super String> subscriber) -> {
            try {
                Category category = categoryRepository.getCategoryById(categoryId);
                // A null category here also ends in onError through the catch below.
                subscriber.onNext(category.getName());
            } catch (Exception ex) {
                subscriber.onError(ex);
            }
            subscriber.onCompleted();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
